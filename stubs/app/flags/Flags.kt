// Plain declaration for the feature flag that SuspendBlock case 10 reads before it starts an input watcher; on no job's path, no behaviour.
package app.flags

object Flags {
    var isEnabled = false
}
