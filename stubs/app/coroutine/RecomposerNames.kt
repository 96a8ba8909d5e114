// Plain declarations for names that a merged suspend block, l1.d_2, names in its recomposer (case 3) case (its lifecycle observer, the duration scale, a collector); on no job's path, no behaviour.
package app.coroutine

/** A lifecycle observer of the recomposer. */
interface c3_2 : androidx.lifecycle.LifecycleObserver

object e3_2 {
    /** The animation duration scale of a context, as a state. */
    @JvmStatic
    fun a(context: android.content.Context): kotlinx.coroutines.flow.StateFlow<Float> = kotlinx.coroutines.flow.MutableStateFlow(1f)
}

/** A duration-scale collector of other cases, by its captured values. */
open class y2_2(vararg val captured: Any?)
