package app.ui

import androidx.lifecycle.MutableLiveData

object TracingUtils {
    fun withTracing(tracer: o6.z_2, label: String, executor: androidx.room.a1_2, block: () -> Unit): o6.z_2 {
        val liveValue = MutableLiveData(o6.z_2.c)
        ComposeRuntime.compose(o6.e0_2(executor, tracer, label, block, liveValue))
        // Returns a new o6.z_2, not the tracer that was passed in.
        return o6.z_2()
    }
}
