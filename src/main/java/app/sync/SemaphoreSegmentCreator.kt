package app.sync

/** Creates the next semaphore segment linked to the previous one. */
internal val segmentCreator = { id: Long, prev: SemaphoreSegment ->
    SemaphoreSegment(id, prev, 0)
}
