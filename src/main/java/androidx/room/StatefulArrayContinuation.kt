/*
 * Walks the steps in order and, by each step's ordinal, calls n1_2.c or n1_2.d with the
 * dispatcher, scope and the step's position, or does nothing for ordinal 0.
 */
package androidx.room

internal suspend fun StatefulArrayContinuation(
    steps: Array<y_2>,
    transactionDispatcher: n1_2,
    coroutineScope: c1_2
) {

    var stepIndex = 0
    for (element in steps) {
        val stepKind: y_2 = element
        // Incremented for every step, skipped ones included, so index always equals the array
        // position; e.g. ordinals 0 then 2 call d with index 1.
        val index: Int = stepIndex++
        when (stepKind.ordinal) {
            0 -> Unit
            1 -> n1_2.c(
                transactionDispatcher,
                coroutineScope,
                index
            )
            2 -> n1_2.d(
                transactionDispatcher,
                coroutineScope,
                index
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
