/*
 * Packs a target object, an integer kind and an argument into one Runnable, so that many small
 * callbacks can be posted to an executor or handler without a class for each. run() switches on
 * kind, casts target and arg to the types that branch expects, and performs one action. A kind
 * paired with objects of the wrong types fails with ClassCastException when it runs, not when it
 * is built. Kinds 21, 22 and 25 call private helpers. Kind 14 posts a new DispatchRunnable of kind
 * 17, so some tasks chain.
 */
package androidx.room

import android.graphics.Bitmap
import android.util.LongSparseArray

import b0.t1_2

import androidx.compose.runtime.State

import f9.de
import f9.eb_2

import app.ui.h7_2

import app.camera3.z1

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

import n0.r1_2
import androidx.lifecycle.MutableLiveData

/**
 * Runnable that performs one of several small tasks, selected by [kind],
 * on [target] and [arg].
 */
class DispatchRunnable : Runnable {
    /**
     * Picks the branch in run(). Values 0 to 28 have their own branches, and any other value falls
     * through to the else branch.
     */
    val kind: Int
    val target: kotlin.Any?
    val arg: kotlin.Any?

    constructor(builder: a1_2, target: Runnable) : this(
        target, 11, builder
    )

    /**
     * Stores the three values unchanged. Nothing here checks that kind matches the types of target
     * and arg.
     */
    constructor(target: kotlin.Any?, kind: Int, arg: kotlin.Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Runs for kind 21. Under tracker.a, it drops user from tracker.c. When that leaves c empty,
     * it calls b(null) on e and then nulls both e and d. The !! asserts that e is set whenever c
     * drains.
     */
    private fun removeAndRelease() {
        val tracker = target as n0.o0_2
        val user = arg as n0.d0_2
        synchronized(tracker.a) {
            tracker.c.remove(user)
            if (tracker.c.isEmpty()) {
                tracker.e!!.b(null)
                tracker.e = null
                tracker.d = null
            }
        }
    }

    /**
     * Runs for kind 22. It reads surface.e, decrements counter m, reads l and calls e(). Any
     * exception is logged with arg as the stack-trace text. It is then rethrown as an
     * IllegalArgumentException whose message reports surface.c and surface.b. That message is
     * built while surface.a is held.
     */
    private fun logTermination() {
        val surface = target as n0.z0_2
        val appendExceptionStackTrace = arg as String
        try {
            surface.e.get()
            n0.z0_2.m.decrementAndGet()
            n0.z0_2.l.get()
            surface.e()
        } catch (e: Exception) {
            de.a(
                "DeferrableSurface",
                """Unexpected surface termination for $surface
Stack Trace:
$appendExceptionStackTrace"""
            )
            synchronized(surface.a) {
                throw IllegalArgumentException(
                    String.format(
                        "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected " + "exception.",
                        surface,
                        surface.c,
                        surface.b
                    ),
                    e
                )
            }
        }
    }

    /**
     * Runs for kind 25. It calls d(request, false) on each listener in processor.j while holding
     * processor.k. The loop is therefore not disturbed by writers to j that also take k.
     */
    private fun notifyObservers() {
        val processor = target as p6.e_2
        val request = arg as w6.n_2
        synchronized(processor.k) {
            for (listener in processor.j) {
                (listener as p6.b_2).d(
                    request, false
                )
            }
        }
    }

    override fun run() {
        when (kind) {
            // The finally block makes sure loomContext.a() runs even when the task throws. Kind 11
            // does the same, and it is the kind the two-argument constructor builds.
            0 -> {
                val loomTask = target as Runnable
                val loomContext = arg as a1_2
                try {
                    loomTask.run()
                } finally {
                    loomContext.a()
                }
            }
            1 -> {
                val view =
                    target as androidx.fragment.app.v_2
                val keydown =
                    arg as c.g0_2
                c.p_2.`_access$addObserverForBackInvoker`(view, keydown)
            }

            // Cancels whichever of the two jobs is present. A null element in either ref is
            // skipped.
            2 -> {
                val keydown = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                val keyup = arg as kotlin.jvm.internal.Ref.ObjectRef<*>
                (keydown.element as kotlinx.coroutines.Job?)?.cancel(null)
                (keyup.element as kotlinx.coroutines.Job?)?.cancel(null)
            }

            // If source is null, keyUnion stays empty.
            3 -> {
                val source = target as j0.c_2?
                val holder = arg as h0.g1_2
                val keyUnion = HashSet<kotlin.Any?>()
                if (source != null) {
                    keyUnion.addAll(source.a)
                }
                holder.h as f1.a_2
            }

            4 -> {
                val holder = target as a3.d_2
                val request = arg as z1
                (holder.h as e1.l_2).r.d(request)
            }

            // h and g are cleared only when h is the very same object as request, compared by
            // identity. A late call for an older request therefore leaves a newer one in place.
            // The pending l is run and cleared in either case.
            5 -> {
                val node = target as e1.z_2
                val request = arg as z1
                val current = node.h
                if (current != null && current === request) {
                    node.h = null
                    node.g = null
                }
                val pending = node.l
                if (pending != null) {
                    pending.a()
                    node.l = null
                }
            }

            6 -> {
                val listener = target as d.l_2
                val registry = arg as n0.h1_2
                registry.a(listener)
            }

            // getAndSet(true) lets the controller teardown run only once, even if this kind runs
            // more than once. compareAndSet then cancels session.o at most once. check(!value.d)
            // together with setting d fails on a second close. completer.b(null) is not in a
            // finally block, so a throw earlier in this branch leaves the completer unfinished.
            7 -> {
                val owner = target as h0.x_2
                val completer = arg as q4.i_2
                val controller = owner.g
                if (!controller.j.getAndSet(true)) {
                    val state = controller.e
                    state.f = false
                    synchronized(state.b) {
                        state.c = null
                        state.e = 0
                        state.d.clear()
                    }
                    val session = controller.f
                    if (session.n.compareAndSet(true, false)) {
                        val job = session.o
                        job?.i(null)
                        session.o = null
                    }
                    if (controller.a.a()) {
                        val value = controller.a.value as a0.a0_2
                        synchronized(value.c) {
                            check(!value.d)
                            (value.a.e.get() as f0.g_2).b()
                            value.d = true
                        }
                    }
                }
                if (owner.f != null) {
                    val executor: Executor = owner.d
                    // The executor is shut down only when it is an h0.o_2 and is not already shut
                    // down, and this is done under executor.g. After that, owner.f quits.
                    if (executor is h0.o_2) {
                        synchronized(executor.g) {
                            if (!executor.h.isShutdown) {
                                executor.h.shutdown()
                            }
                        }
                    }
                    owner.f!!.quit()
                }
                completer.b(null)
            }

            // Calls e() on first. It then calls e() on second only if second is non-null.
            8 -> {
                val first = target as f7.i_2
                val second = arg as f7.i_2?
                first.e()
                second?.e()
            }

            9 -> {
                val listener = target as h0.h1_2
                val registry = arg as n0.h1_2
                registry.a(listener)
            }

            10 -> (target as h0.k1_2).d(arg as z1)

            11 -> {
                val loomContext = arg as a1_2
                val loomTask = target as Runnable
                try {
                    loomTask.run()
                } finally {
                    loomContext.a()
                }
            }

            // Kinds 12 to 15 share one pattern. Each logs, calls h7_2.a(), and skips its work when
            // processingNode.g is set. Otherwise it hands the payload to processingNode.a's
            // executor, wrapped in m0.r_2 with a third argument that differs per kind: 1 here, 3
            // for kind 13 and 0 for kind 15.
            12 -> {
                val request = target as m0.m_2
                val image = arg as Bitmap
                de.c(4, "ProcessingRequest")
                val processingNode = request.h
                h7_2.a()
                if (!processingNode.g) {
                    val node = processingNode.a
                    node.c.execute(m0.r_2(node, image, 1))
                }
            }
            13 -> {
                val request = target as m0.m_2
                val image = arg as h0.d1_2
                de.c(4, "ProcessingRequest")
                val processingNode = request.h
                h7_2.a()
                // When g is set, the image is closed instead of being dropped, so its resources
                // are released.
                if (processingNode.g) {
                    image.close()
                } else {
                    // eb_2.e receives processingNode.c.h.isDone together with the
                    // onImageCaptured-before-onFinalResult message.
                    eb_2.e(
                        "onImageCaptured() must be called before onFinalResult()",
                        processingNode.c.h.isDone
                    )
                    processingNode.a()
                    val node = processingNode.a
                    node.c.execute(m0.r_2(node, image, 3))
                }
            }
            14 -> {
                val request = target as m0.m_2
                val image = arg as a6.a_2
                de.c(4, "ProcessingRequest")
                val processingNode = request.h
                h7_2.a()
                if (!processingNode.g) {
                    eb_2.e(
                        "onImageCaptured() must be called before onFinalResult()",
                        processingNode.c.h.isDone
                    )
                    processingNode.a()
                    val node = processingNode.a
                    // Instead of an m0.r_2, kind 14 posts kind 17 with the same image onto node.c.
                    node.c.execute(DispatchRunnable(node, 17, image))
                }
            }
            15 -> {
                val request = target as m0.m_2
                val error = arg as h0.x0_2
                de.e("ProcessingRequest", "onProcessFailure: request ID = " + request.a, error)
                val processingNode = request.h
                h7_2.a()
                if (!processingNode.g) {
                    eb_2.e(
                        "onImageCaptured() must be called before onFinalResult()",
                        processingNode.c.h.isDone
                    )
                    processingNode.a()
                    h7_2.a()
                    val node = processingNode.a
                    node.c.execute(m0.r_2(node, error, 0))
                }
            }
            16 -> {
                val pipeline = target as m0.q_2
                val processingNode = arg as m0.o_2
                pipeline.k.remove(processingNode)
            }
            17 -> {
                val node = target as m0.f_2
                val image = arg as a6.a_2
                val controller = node.d
                // These checks throw NullPointerException before any state is touched.
                Objects.requireNonNull(controller)
                Objects.requireNonNull(image)
                val newValue: State<*> = controller.f
                // A failure in j(false) becomes a failed Result. The resets of g and h and the call to
                // a.f still run.
                try {
                    val current = newValue.value as h0.k_2?
                    if (current != null) {
                        val control = current.b()
                        control?.j(false)
                    }
                } catch (e: Throwable) {
                    Result.failure<Unit>(e)
                }
                // These resets, and the call to controller.a.f, run whether or not the block above
                // failed.
                controller.g.value = false
                controller.h.value = false
                controller.a.f(controller.b, controller.c, controller.d, controller.e)
            }
            // For each quirk in set, every key in registry.h with the same a is removed, all under
            // registry.b. For example, with keys of a = 1, 1, 2 and a quirk of a = 1, two keys are
            // removed. Matches are collected in a first pass and removed in a second, because
            // removing from the map while iterating its key set would throw
            // ConcurrentModificationException.
            18 -> {
                val listener = target as n0.i0_2
                val set = arg as Set<*>
                val registry: t1_2 = listener.a
                h7_2.a()
                synchronized(registry.b) {
                    for (item in set) {
                        val quirk = item as h0.q_2
                        val matches = ArrayList<kotlin.Any?>()
                        for (key in (registry.h as HashMap<kotlin.Any?, kotlin.Any?>).keys) {
                            if ((key as h0.q_2).a == quirk.a) {
                                matches.add(key)
                            }
                        }
                        for (match in matches) {
                            (registry.h as HashMap<kotlin.Any?, kotlin.Any?>).remove(match as h0.q_2)
                        }
                    }
                }
            }
            19 -> {
                val owner = target as n0.d0_2
                val observer = arg as androidx.lifecycle.f0_2
                owner.o().d().i(observer)
            }
            20 -> {
                val owner: h0.r_2 = target as n0.b0_2
                val observer = arg as n0.h0_2
                owner.d().f(observer)
            }

            21 -> removeAndRelease()

            22 -> logTermination()

            // Delivers the current LiveData value's a to owner. If no value is set yet, nothing is
            // delivered.
            23 -> {
                val holder = target as a3.b_2
                val owner = arg as r1_2
                val state = (holder.h as MutableLiveData<*>).value as n0.n1_2?
                if (state != null) {
                    owner.a(state.a)
                }
            }

            // Delivers event.a to the observer stored as the entry's key.
            24 -> {
                val entry = target as Map.Entry<*, *>
                val event = arg as n0.n1_2
                val observer = entry.key as r1_2
                observer.a(event.a)
            }
            25 -> notifyObservers()
            // countDown sits in finally, so a thread waiting on the latch is released even when
            // r.run() throws.
            26 -> {
                val r = target as androidx.lifecycle.h0_2
                val countDownLatch = arg as CountDownLatch
                try {
                    r.run()
                } finally {
                    countDownLatch.countDown()
                }
            }
            27 -> {
                val owner = target as q6.d_2
                val request = arg as p6.j
                owner.b.D(request, 3)
            }
            28 -> {
                val consumer = target as c5.a_2
                val value = arg as h0.d_2
                consumer.accept(value)
            }
            else -> t2.a_2.a(target as t2.c_2, arg as LongSparseArray<kotlin.Any>?)
        }
    }
}
