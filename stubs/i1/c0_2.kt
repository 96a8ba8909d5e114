// Plain declaration under R8's short name for the Compose collection's mutable scatter set (its metadata words and slots) that CoroutineStateMachine's snapshot watcher reads; on no job's path, no behaviour.
package i1

class c0_2<T> {
    @JvmField var a: LongArray = LongArray(0)
    @JvmField var b: Array<Any?> = arrayOf()
    fun b() {}
}
