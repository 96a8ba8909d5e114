// Plain declaration under R8's short name for the helper that closes a newly created file (an okio sink) in ObservedTables; on no job's path, no behaviour.
package o7

object e_2 {
    fun a(closeable: Any) {}
}
