// Plain declarations for a channel flow's source and operator (kotlinx.coroutines' internal ChannelFlow) that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 13 and 14; on no job's path, no behaviour.
package channelflow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

interface ChannelSource {
    suspend fun collectTo(scope: ProducerScope<Any?>)
}

interface ChannelOperator {
    suspend fun flowCollect(collector: FlowCollector<Any?>)
}
