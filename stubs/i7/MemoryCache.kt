// Plain declarations under R8's short names for an image loader's memory cache and its key, as CoroutineStateMachine's image load names them; on no job's path, no behaviour.
package i7

class a_2(@JvmField val g: String, @JvmField val h: Map<String, String>)

abstract class c_2 {
    abstract val a: Store

    abstract class Store {
        abstract fun a(key: a_2, bitmap: android.graphics.Bitmap, extras: Map<String, Any>)
    }
}
