/*
 * Runs a stored body chosen by kind and emits its result into a TaskScope. Kind 0 calls a
 * one-argument suspend function. Kinds 1 and 2 spread an args array into a FourWayCombiner or a
 * two-argument function. Any other kind collects a profile's medication stream.
 */
package app.camera.core

import com.jalrolio.midosisoffline.data.db.ProfileEntity
import screens.FourWayCombiner
import screens.MedicationListModel

class SuspendLambdaWrapper(private val kind: Int, private val body: Any?) {

    suspend fun run(scope: TaskScope, args: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = body as suspend (Any?) -> Any?
                scope.emit(fn.invoke(args))
                Unit
            }
            1 -> {
                // args must hold at least four elements here, or indexing throws
                // ArrayIndexOutOfBoundsException.
                val bound = args as Array<Any?>
                @Suppress("UNCHECKED_CAST")
                val fn = body as FourWayCombiner
                scope.emit(fn.combine(bound[0], bound[1], bound[2], bound[3]))
                Unit
            }
            2 -> {
                val bound = args as Array<Any?>
                @Suppress("UNCHECKED_CAST")
                val fn = body as suspend (Any?, Any?) -> Any?
                scope.emit(fn.invoke(bound[0], bound[1]))
                Unit
            }
            else -> {
                // A null profile in the pair's second slot makes the query use id 0L.
                val profile = (args as Pair<*, *>).second as ProfileEntity?
                val medications = (body as MedicationListModel).database.medicationDao()
                    .observeByProfile(profile?.id ?: 0L)
                // A FailedCollector scope rethrows its stored error instead of being collected
                // into.
                if (scope is FailedCollector) {
                    throw scope.error
                }
                medications.collect(scope)
                Unit
            }
        }
    }
}
