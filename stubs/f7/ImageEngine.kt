// Plain declarations under R8's short names for an image loader's engine, its result, its memory callbacks and its interceptor chain (its step e, which DispatchRunnable's kind 8 runs), as CoroutineStateMachine's image load names them; on no job's path, no behaviour.
package f7

import android.content.ComponentCallbacks
import android.content.Context

abstract class g_2 {
    abstract val b: Callbacks
    abstract val d: MemoryCacheService

    abstract class Callbacks : ComponentCallbacks {
        abstract val g: java.lang.ref.WeakReference<*>
        abstract var h: Context?
        abstract fun b()
    }

    abstract class MemoryCacheService {
        abstract val h: Any?
    }

    companion object {
        @JvmStatic
        suspend fun a(engine: g_2, fetcher: e7.m_2, components: a7.b_2, request: k7.i_2, data: Any?, options: k7.m_2, listener: a7.c_2): Any? = null

        @JvmStatic
        suspend fun b(engine: g_2, request: k7.i_2, data: Any?, options: k7.m_2, listener: a7.c_2): Any? = null
    }
}

abstract class a_2 {
    abstract val a: android.graphics.drawable.Drawable
    abstract val b: Boolean
    abstract val c: Any?
    abstract val d: String?
}

abstract class i_2 {
    abstract val h: Boolean
    abstract fun e()
}
