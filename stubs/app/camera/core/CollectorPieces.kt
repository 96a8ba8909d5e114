// Plain declarations under invented names for the flow collector (the served FlowCollector) and the failed collector that app/camera/core/LifecycleCollectorJob and SuspendLambdaWrapper name; on no job's path, no behaviour.
package app.camera.core

import kotlinx.coroutines.flow.FlowCollector

typealias TaskScope = FlowCollector<Any?>

interface FailedCollector : FlowCollector<Any?> {
    val error: Throwable
}
