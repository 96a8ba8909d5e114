// Plain declaration under R8's short name for the close step that ResumableLambda's tracking case hands to awaitClose; on no job's path, no behaviour.
package b0

class a_2(@JvmField val controller: Any?, @JvmField val kind: Int, @JvmField val listener: Any?) : () -> Unit {
    override fun invoke() {}
}
