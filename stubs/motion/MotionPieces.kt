// Plain declarations for an event controller with its event source and an offset holder that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 10 and 11; on no job's path, no behaviour.
package motion

import kotlinx.coroutines.flow.Flow

class EventSource(val events: Flow<Any?>)

class EventController(val eventSource: EventSource)

class OffsetHolder(val offset: Any?)
