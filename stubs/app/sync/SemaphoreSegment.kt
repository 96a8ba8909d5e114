// Plain declaration for a segment of kotlinx.coroutines' semaphore queue (internal to kotlinx.coroutines.sync) that the segment creators build; on no job's path, no behaviour.
package app.sync

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
