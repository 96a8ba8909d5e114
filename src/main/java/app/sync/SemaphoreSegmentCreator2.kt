package app.sync

/**
 * Returns a new SemaphoreSegment linked to prev, with 0 as third argument.
 */
internal val segmentCreatorBranch: (Long, SemaphoreSegment) -> SemaphoreSegment = { id, prev ->
    SemaphoreSegment(id, prev, 0)
}
