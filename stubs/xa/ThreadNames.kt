// Plain declarations under R8's short names for the interruptible block's thread state and the job calls that app/camera/BackgroundTask's last case names; on no job's path, no behaviour.
package xa

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/** The thread state: its completion handle l, its state field read through m; m() clears it, n reports a bad state. */
class y1_2 {
    @JvmField var l: Any? = null

    @Volatile @JvmField var state: Int = 0

    fun m() {}

    companion object {
        @JvmField
        val m: AtomicIntegerFieldUpdater<y1_2> = AtomicIntegerFieldUpdater.newUpdater(y1_2::class.java, "state")

        @JvmStatic
        fun n(state: Int) {}
    }
}

/** The job calls: p the context's job, s a completion handler on it. */
object b0_2 {
    @JvmStatic
    fun p(context: CoroutineContext): Any? = throw UnsupportedOperationException("not joined")

    @JvmStatic
    fun s(job: Any?, onCancelling: Boolean, handler: y1_2): Any? = throw UnsupportedOperationException("not joined")
}
