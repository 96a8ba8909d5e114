// Plain declarations under R8's short names for a camera session manager, its configure result and the format name outline, as ResumableLambda's session case and DispatchRunnable's kind 7 name them; on no job's path, no behaviour.
package a0

abstract class a0_2 {
    abstract val c: Any
    abstract var d: Boolean
    abstract val a: Device

    abstract class Device {
        abstract val w: java.util.concurrent.atomic.AtomicReference<Any?>
        abstract val e: java.util.concurrent.atomic.AtomicReference<Any?>
    }
}

abstract class i0_2 {
    abstract val a: Int
}

object p1_2 {
    @JvmStatic
    fun b(format: Int): String = format.toString()
}
