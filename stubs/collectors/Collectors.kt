// Plain declarations for the flow collectors that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 9, 10, 17 and 26 (a tag picks what each emit does); on no job's path, no behaviour.
package collectors

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(val tag: Int, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

class BoundCollector(val first: Any?, val tag: Int, val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
