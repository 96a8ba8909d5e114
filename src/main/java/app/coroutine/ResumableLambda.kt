/*
 * Runs one of many suspend bodies chosen by an integer kind, so that a single callable type can
 * serve many coroutine launch sites. The private constructor stores the kind and two untyped
 * slots, scope and arg, and each branch of invoke casts these to the types it needs. Branches that
 * run inside a producer or pointer scope take that scope from the invoke argument instead. Two of
 * the public constructors fix the kind themselves. Pairing a kind with the wrong slot types fails
 * with ClassCastException only when invoke runs.
 */
package app.coroutine

import android.view.View
import app.di.AppContainer
import app.di.PointerScopeBlock
import app.dose.model.DeletedMedicationToken
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.caregiver.CaregiverMonitorService
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.ocr.MedicationOcrParser
import com.jalrolio.midosisoffline.ocr.OcrEngine
import java.io.File
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll

/**
 * Suspend block shared by several launch sites; [kind] selects which body runs.
 * Bodies that run with a receiver (producer or pointer scope) get it as the invoke argument.
 */
@Suppress("UNCHECKED_CAST")
class ResumableLambda private constructor(
    private val kind: Int,
    private val scope: Any?,
    private val arg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves scope null, so it suits only kinds whose branch reads arg or the receiver alone.
     */
    constructor(arg: Any?, kind: Int) : this(kind, null, arg)

    constructor(scope: Any?, arg: Any?, kind: Int) : this(kind, scope, arg)

    /**
     * Fixes kind 19: the block goes into scope and the target CompletableDeferred into arg.
     */
    constructor(block: suspend () -> Any?, result: CompletableDeferred<*>) : this(19, block, result)

    /**
     * Fixes kind 16, with the session in scope and the output list in arg.
     */
    constructor(session: x.w0_2, outputs: List<*>) : this(16, session, outputs)

    /**
     * Any kind outside 0 to 21 falls through to the last branch. Branches that run only for side
     * effects return Unit.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val recomposer = scope as f2.u1_2
                val view = arg as View
                // The finally block also runs when waiting is cancelled, so the view tag is
                // checked on every exit path.
                try {
                    recomposer.r.first(ab.v0(2, null, 5))
                } finally {
                    // Only clear the tag while it still points at this recomposer.
                    if (r3.e3_2.b(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }

            // Collecting a StateFlow never completes normally, so this kind suspends until its
            // coroutine is cancelled.
            1 -> (scope as StateFlow<Any?>).collect(ab.w_2(4, arg as r3.w1_2))

            2 -> {
                delay(1000L)
                o6.x_2.c()
                (arg as ProducerScope<Any?>).trySend(s6.b_2(7))
                Unit
            }

            3 -> {
                val producer = receiver as ProducerScope<Any?>
                val controller = arg as t6.b_2
                val listener = t6.a_2(controller, producer)
                val tracker = controller.a
                synchronized(tracker.c) {
                    // A listener that is already registered makes add return false, so it is
                    // neither counted again nor sent the current state.
                    if ((tracker.e as LinkedHashSet<Any?>).add(listener)) {
                        // The first listener reads the current state and starts tracking.
                        if ((tracker.e as LinkedHashSet<Any?>).size == 1) {
                            tracker.d = tracker.c()
                            o6.x_2.c()
                            Objects.toString(tracker.d)
                            tracker.e()
                        }
                        // Every newly added listener gets the cached state at once, not only the
                        // first one.
                        listener.a(tracker.d)
                    }
                }
                // Suspends until the producer's channel closes and then runs the b0.a_2 block
                // built from the same controller and listener.
                producer.awaitClose(b0.a_2(controller, 7, listener))
                Unit
            }

            4 -> {
                val engine = (scope as AppContainer).ocrEngineLazy.value as OcrEngine
                // The value of this branch is whatever the parser returns for the photo file.
                MedicationOcrParser.analyzePhotoFile(engine, arg as File)
            }

            5 -> {
                val service: CaregiverMonitorService = (scope as AppContainer).caregiverMonitorService
                service.removeLink(arg as CaregiverLinkEntity)
                Unit
            }

            6 -> {
                (scope as AppContainer).medicationStore.purge(arg as DeletedMedicationToken)
                Unit
            }

            7 -> {
                o1.y1_2.d(scope as k3.e0_2, u1.o_2(arg as y1.f0_2, 1))
                Unit
            }

            8 -> {
                val owner = scope as u1.q0_2
                val source = arg as p1.i_2
                val interactions = i1.x_2()
                // A fresh i1.x_2 is created on each invoke, so interaction state is not shared
                // between runs.
                source.a.collect(ab.y_2(interactions, 10, owner))
            }

            9 -> {
                val controller = (arg as v.e_2).c
                (scope as List<Job>).joinAll()
                f9.de.c(3, "CXCP")
                x.w1_2.d(controller, 0, 6).join()
                // This call is made only after the job returned by the previous call has
                // completed.
                x.w1_2.d(controller, 2, 6).join()
                f9.de.c(3, "CXCP")
                Unit
            }

            10 -> {
                g9.e6_2.b(receiver as k3.e0_2, v1.a_2(arg as v1.b_2, null))
                Unit
            }

            11 -> {
                f2.d_2.D(coroutineContext).w(f2.w0_2(0, w1.a_2.i))
                val flow = (scope as w1.c_2).i()
                // If i() returns null, nothing is collected and the branch returns at once.
                if (flow != null) {
                    (flow as SharedFlow<Any?>).collect(ab.w_2(5, arg as w1.p_2))
                }
                Unit
            }

            12 -> {
                val cursor = arg as w1.i_2
                (scope as Job?)?.cancelAndJoin()
                // Toggles between 1 and 0 every 500 ms until cancelled, always ending at 0.
                try {
                    while (true) {
                        cursor.b.h(1.0f)
                        delay(500L)
                        cursor.b.h(0.0f)
                        delay(500L)
                    }
                } finally {
                    cursor.b.h(0.0f)
                }
            }

            13 -> r3.b2_2.a(scope as w1.q_2, arg as ab.c0_2)

            14 -> {
                val state = scope as w3.c_2
                val animatable = state.e
                // Passes the negation of the current value, so 0.3 becomes -0.3.
                animatable.b(0.0f - animatable.b)
                state.c.a.value = false
                (arg as Runnable).run()
                Unit
            }

            15 -> {
                val owner = scope as x.o1_2
                // The branch waits until owner.i completes before passing the owner to f.b.
                owner.i.join()
                (arg as x.l0_2).f.b(owner)
                Unit
            }

            16 -> {
                val manager = x.w0_2.l(scope as x.w0_2)
                (manager.a(arg as List<*>) as Deferred<*>).await()
            }

            17 -> {
                val manager = (scope as r0.b_2).i as a0.a0_2
                val request = arg as x.h_2
                val config = request.a
                val session = synchronized(manager.c) {
                    // Throws IllegalStateException while manager.d is true, so no session is read
                    // in that state.
                    check(!manager.d)
                    (manager.a.w.get() as f0.a_2).d
                }
                // Throws if the session read under the lock was null.
                val result = checkNotNull(session).a(config) as a0.i0_2
                if (f9.de.c(3, "CXCP")) {
                    val outputs = request.a.b.map { stream ->
                        stream.a.map { output ->
                            "size=" + output.a + ", format=" + a0.p1_2.b(output.b) + ", dynamicRangeProfile" + output.e
                        }
                    }
                    Objects.toString(request.a.g)
                    outputs.toString()
                }
                // Yields true only when the result code is 1.
                result.a == 1
            }

            18 -> {
                val request = arg as x.q1_2
                if (f9.de.c(3, "CXCP")) {
                    Objects.toString(request)
                }
                // awaitAll resumes with the first failure among the deferreds; otherwise it
                // returns their values in input order.
                val results = (scope as List<Deferred<Any?>>).awaitAll()
                if (f9.de.c(3, "CXCP")) {
                    Objects.toString(request)
                }
                results
            }

            19 -> {
                // The block is called first, and the Deferred it returns is then passed on
                // together with the target.
                val deferred = (scope as suspend () -> Any?)()
                g9.x7_2.b(deferred as Deferred<*>, arg as CompletableDeferred<*>)
                Unit
            }

            20 -> {
                val results = (scope as x.g2_2).c() as Iterable<*>
                val targets = arg as ArrayList<*>
                // Results are paired with targets by position, so targets must be at least as long
                // as the results or the lookup throws IndexOutOfBoundsException.
                results.forEachIndexed { index, result ->
                    g9.x7_2.b(result as Deferred<*>, targets[index] as CompletableDeferred<*>)
                }
                Unit
            }

            21 -> {
                (receiver as k3.e0_2).C0(m1.g_2(arg as Function1<Any?, Any?>, null, 2))
                Unit
            }

            else -> {
                // Runs the pointer block in a child scope, so this branch returns only after all
                // work started inside that scope has finished.
                coroutineScope(PointerScopeBlock(receiver as k3.e0_2, arg as u1.x0_2, null, 1))
                Unit
            }
        }
    }
}
