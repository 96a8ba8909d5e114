// Plain declaration for a name that a merged suspend block, l1.d_2, names in its recomposer (case 3) case; on no job's path, no behaviour.
package androidx.lifecycle

/** A lifecycle owner whose lifecycle removes observers with c. */
interface v_2 {
    val lifecycle: ObserverRemover

    interface ObserverRemover {
        fun c(observer: app.coroutine.c3_2)
    }
}
