// Plain declaration under an invented name for the page whose clock app/camera2/KeyedComparator's kind 6 reads (now, in milliseconds); on no job's path, no behaviour.
package app.ui

interface Page {
    fun now(): Long
}
