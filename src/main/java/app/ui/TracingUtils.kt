package app.ui

import androidx.lifecycle.MutableLiveData

object TracingUtils {
    fun withTracing(tracer: o6.z_2, label: String, executor: androidx.room.a1_2, block: () -> Unit): o6.z_2 {
        val liveValue = MutableLiveData(o6.z_2.c)
        val future = ComposeRuntime.compose(o6.e0_2(executor, tracer, label, block, liveValue))
        // The returned operation holds the state that the run updates and the run's future.
        return o6.z_2(liveValue, future)
    }
}
