/*
 * Packs many small coroutine bodies into one suspend lambda class, so one type can serve as the
 * block for launch, runBlocking and similar calls, with an integer kind picking the body. A caller
 * builds an instance through one of the constructors, holding up to two captured values. invoke
 * then calls create, which makes a fresh instance with the same kind and captured values and, for
 * kinds 0, 1, 7, 11 and the default, stores the receiver value in first. invokeSuspend on that
 * copy runs the chosen body straight through, since no branch returns a suspension marker, and
 * hands back its result. Kind 0 and the default bridge blocking code and coroutines; the other
 * kinds work on lifecycle, camera, file and selection state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.camera

import android.content.ContentValues
import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.MutableIntState

/**
 * One suspend block class shared by several coroutine bodies; [kind] selects the body that runs.
 */
class BackgroundTask private constructor(
    val kind: Int,
    var first: Any?,
    val second: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    constructor(completion: Continuation<Any?>?, first: Any?, second: Any?, kind: Int) :
        this(kind, first, second, completion)

    /**
     * Leaves first null; for kinds 7, 11 and the default, create fills it with the receiver value.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, null, second, completion)

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, first, second, completion)

    /**
     * Always kind 0, with the block kept in second; the receiver scope only arrives through
     * create.
     */
    constructor(block: Function2<Any?, Continuation<Any?>, Any?>, completion: Continuation<Any?>?) :
        this(0, null, block, completion)

    /**
     * Builds a new instance on every call, so this instance's captured values are never changed.
     * Each kind's values are cast to their expected types here, so a value of the wrong type fails
     * with ClassCastException before any body runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (kind) {
            0 -> BackgroundTask(second as Function2<Any?, Continuation<Any?>, Any?>, continuation)
                .also { it.first = value }
            1 -> BackgroundTask(second as LifecycleCoroutineScopeImpl?, continuation, 1).also { it.first = value }
            2 -> BackgroundTask(first as Callable<*>?, second as CancellableContinuation<*>?, continuation, 2)
            3 -> BackgroundTask(first as b0.e_2?, second as a0.c_2?, continuation, 3)
            4 -> BackgroundTask(first as b0.v_2?, second as a0.c_2?, continuation, 4)
            5 -> BackgroundTask(first as b0.e2_2?, second as b0.q3_2?, continuation, 5)
            6 -> BackgroundTask(first as b0.c1_2?, second as String?, continuation, 6)
            7 -> BackgroundTask(second as a8.a_2?, continuation, 7).also { it.first = value }
            8 -> BackgroundTask(first as s.g0_2?, second as q4.i_2?, continuation, 8)
            9 -> BackgroundTask(first as List<*>?, second as MutableIntState?, continuation, 9)
            10 -> BackgroundTask(first as Context?, second as File?, continuation, 10)
            11 -> BackgroundTask(second as w1.i_2?, continuation, 11).also { it.first = value }
            12 -> BackgroundTask(first as x.i1_2?, second as List<*>?, continuation, 12)
            13 -> BackgroundTask(continuation, first as Set<*>?, second as x.p1_2?, 13)
            14 -> BackgroundTask(continuation, first as x.p1_2?, second as Ref.LongRef?, 14)
            15 -> BackgroundTask(first as s.i0_2?, second as n0.y0_2?, continuation, 15)
            else -> BackgroundTask(second as (() -> Any?)?, continuation, 16).also { it.first = value }
        }
        return task as Continuation<Unit>
    }

    /**
     * Every body in the second branch already returns Unit, so all branches give the same value.
     * Kinds 0, 6, 10, 11, 12 and the default return their body's result: the block's value, d's
     * result, a Uri or null, a registration flag, or a comparison.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (kind) {
            0, 6, 10, 11, 12 -> (create(p1, p2) as BackgroundTask).invokeSuspend(Result.success(Unit))
            1, 2, 3, 4, 5, 7, 8, 9, 13, 14, 15 -> {
                (create(p1, p2) as BackgroundTask).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(p1, p2) as BackgroundTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each branch first calls getOrThrow, so a failed resume rethrows before any work. The success
     * value is ignored, because every body works only from its captured fields.
     */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // Runs the block on the caller's dispatcher and blocks until it completes, ignoring interrupts.
                result.getOrThrow()
                // The !! requires the receiver scope to carry a dispatcher; without one this
                // throws NullPointerException.
                val dispatcher = (first as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED runs the block on the current thread up to its first suspension.
                // Launching in GlobalScope gives the job no parent, so cancelling the caller's job
                // does not cancel it.
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    CompleteDeferredBlock(
                        deferred,
                        second as Function2<Any?, Continuation<Any?>, Any?>,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
                // When an interrupt breaks runBlocking, the loop tries again while the deferred is
                // still open. If the deferred completed in the meantime, the loop ends and the
                // completed value is read directly.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(
                            dispatcher,
                            AwaitDeferredBlock(deferred, null, 0) as suspend CoroutineScope.() -> Any?,
                        )
                    } catch (e: InterruptedException) {
                        // keep waiting until the result is there
                    }
                }
                // getCompleted rethrows the block's exception when the deferred completed
                // exceptionally.
                return deferred.getCompleted()
            }
            1 -> {
                result.getOrThrow()
                val scope = first as CoroutineScope
                val lifecycleScope = second as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // INITIALIZED is the lowest state above DESTROYED, so this check fails only for a
                // destroyed lifecycle. In that case the receiver's job is cancelled instead of
                // adding an observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext[Job]?.cancel(null)
                }
                return Unit
            }
            2 -> {
                val continuation = second as CancellableContinuation<Any?>
                result.getOrThrow()
                // Any Throwable from call, errors included, reaches the waiting continuation as a
                // failure instead of escaping this coroutine.
                try {
                    continuation.resumeWith(Result.success((first as Callable<*>).call()))
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
                return Unit
            }
            3 -> {
                result.getOrThrow()
                (first as b0.e_2).S((second as a0.c_2).a)
                return Unit
            }
            4 -> {
                result.getOrThrow()
                // Calls S with the same argument on each element of e, casting every element to
                // b0.h1_2. An element of another type throws ClassCastException partway, after the
                // earlier elements have already been called.
                val iterator = (first as b0.v_2).e.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as b0.h1_2).S((second as a0.c_2).a)
                }
                return Unit
            }
            5 -> {
                // Either value may be null, and the call on a null value is skipped; o runs before
                // a(null).
                result.getOrThrow()
                (first as b0.e2_2?)?.o()
                (second as b0.q3_2?)?.a(null)
                return Unit
            }
            6 -> {
                result.getOrThrow()
                // d's result goes back unchanged through invoke to the caller.
                return (first as b0.c1_2).d(second as String)
            }
            7 -> {
                // Collects the element and everything already waiting in the channel, then hands the batch on.
                result.getOrThrow()
                val element = first
                val owner = second as a8.a_2
                // Nothing in this body clears the deque, so elements from earlier calls stay in it
                // unless it is emptied elsewhere.
                val buffer = owner.l as ArrayDeque<Any?>
                buffer.addLast(element)
                val channel = owner.k as ReceiveChannel<Any?>
                // tryReceive never suspends. The loop stops at the first failure, whether the
                // channel is empty or closed. For example, one element plus 3 waiting ones adds 4
                // entries.
                var received = channel.tryReceive()
                while (received.isSuccess) {
                    buffer.addLast(received.getOrThrow())
                    received = channel.tryReceive()
                }
                Objects.toString(buffer)
                (owner.g as ma.c_2)(buffer)
                return Unit
            }
            8 -> {
                // Rebuilds the list of cameras reported by the hardware.
                val completer = second as q4.i_2
                val source = first as s.g0_2
                result.getOrThrow()
                try {
                    // If cameraIdList throws, the outer catch turns it into a failure for both
                    // source.c and the completer.
                    val cameraIdList = source.p.cameraIdList
                    val list = ArrayList<Any>()
                    for (cameraId in cameraIdList) {
                        var identifier: h0.q_2?
                        try {
                            // An id that the factory rejects with IllegalArgumentException is
                            // logged and skipped, so one bad id does not fail the whole refresh;
                            // any other exception fails it.
                            identifier = f9.be.a(cameraId!!, null, null)
                        } catch (e: IllegalArgumentException) {
                            Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: $cameraId", e)
                            identifier = null
                        }
                        if (identifier != null) {
                            list.add(identifier)
                        }
                    }
                    list.toString()
                    // On success source.c gets the list with a null error; on failure it gets a
                    // null list with the error. Exactly one of the two is non-null, and the
                    // completer is signalled after it in both paths.
                    source.c(list, null)
                    completer.b(list)
                } catch (e: Exception) {
                    Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e)
                    source.c(null, e)
                    completer.d(e)
                }
                return Unit
            }
            9 -> {
                // Resets the selection when it no longer points into the list.
                val selection = second as MutableIntState
                result.getOrThrow()
                val items = first as List<*>
                // Both branches write 0. An empty list has no valid index, and with 3 items any
                // index of 3 or more falls back to 0. Negative values are left as they are.
                if (items.isEmpty()) {
                    selection.intValue = 0
                } else if (selection.intValue >= items.size) {
                    selection.intValue = 0
                }
                return Unit
            }
            10 -> {
                // Copies the PDF into the public downloads; null when that fails.
                result.getOrThrow()
                val context = first as Context
                val sourceFile = second as File
                // runCatching turns any exception, from the copy, the insert or the stream, into a
                // null result through getOrNull.
                val saved = runCatching<Uri?> {
                    // MediaStore.Downloads exists from API 29. Below that, the file goes to the
                    // app's external downloads folder, or to files/downloads when
                    // getExternalFilesDir returns null. It is then exposed through the
                    // FileProvider authority packageName plus .fileprovider.
                    if (Build.VERSION.SDK_INT < 29) {
                        var directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        if (directory == null) {
                            directory = File(context.filesDir, "downloads")
                        }
                        directory.mkdirs()
                        val target = File(directory, sourceFile.name)
                        // copyTo without overwrite throws when a file of that name already exists,
                        // so a repeated save returns null.
                        sourceFile.copyTo(target)
                        return@runCatching FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            target,
                        )
                    }
                    val values = ContentValues()
                    values.put("_display_name", sourceFile.name)
                    values.put("mime_type", "application/pdf")
                    values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/MiDosisOffline")
                    // While is_pending is 1, MediaStore hides the entry from other apps; it is set
                    // back to 0 only after the bytes are written.
                    values.put("is_pending", 1)
                    val contentResolver = context.contentResolver
                    // A null insert result makes the save return null without throwing.
                    val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                        ?: return@runCatching null
                    try {
                        val stream = contentResolver.openOutputStream(uri)
                            ?: throw FileNotFoundException(uri.toString())
                        stream.use { output ->
                            FileInputStream(sourceFile).use { input -> input.copyTo(output) }
                        }
                    } catch (e: Throwable) {
                        // A failed write deletes the half-written entry before rethrowing, so no
                        // pending item is left behind.
                        contentResolver.delete(uri, null, null)
                        throw e
                    }
                    values.clear()
                    values.put("is_pending", 0)
                    contentResolver.update(uri, values, null, null)
                    uri
                }
                return saved.getOrNull()
            }
            11 -> {
                // Starts a job that replaces the previous one; false when another job got registered first.
                result.getOrThrow()
                val scope = first as CoroutineScope
                val runner = second as w1.i_2
                // Takes the previous job out and empties the slot in one atomic step; that job is
                // passed, with runner, to the new job's block.
                val previous = runner.a.getAndSet(null) as Job?
                val current = runner.a
                val job = scope.launch(
                    block = r3.y2_2(previous, runner, null, 12) as suspend CoroutineScope.() -> Unit,
                )
                var registered = true
                // The loop tries to put the new job into the empty slot and returns true once that
                // succeeds. It returns false as soon as the slot holds another job; the new job
                // still runs but is not stored.
                while (!current.compareAndSet(null, job)) {
                    if (current.get() != null) {
                        registered = false
                        break
                    }
                }
                return registered
            }
            12 -> {
                result.getOrThrow()
                val builder = n0.f2_2()
                // Adds p of each use case to the builder. The result is true only when the upper
                // bound of the built range is above 30: an upper of 60 gives true, an upper of 30
                // gives false.
                for (useCase in second as Iterable<h0.b2_2>) {
                    builder.a(useCase.p)
                }
                return (builder.b().g.a().upper as Number).toInt() > 30
            }
            13 -> {
                // Takes the template type of the valid session config, 1 when there is none.
                result.getOrThrow()
                // An empty set leaves the control unchanged.
                if (!(first as Set<*>).isEmpty()) {
                    val useCases = first as Set<*>
                    val sessionBuilder = s.i0_2(useCases as Collection<*>, true)
                    val config: n0.g2_2? = if ((sessionBuilder.e.value as n0.f2_2).c()) {
                        sessionBuilder.f.value as n0.g2_2
                    } else {
                        null
                    }
                    // A template of -1 counts as none, so a config reporting -1 also gives 1.
                    val templateType = config?.g?.c?.takeIf { it != -1 } ?: 1
                    val control = second as x.p1_2
                    var changed = true
                    // The compare and update of i happen under the d lock, so concurrent callers
                    // see one consistent value. f runs outside the lock, and only after a real
                    // change, so setting the same template again triggers nothing.
                    synchronized(control.d) {
                        if (control.i != templateType) {
                            control.i = templateType
                        } else {
                            changed = false
                        }
                    }
                    if (changed) {
                        control.f()
                    }
                }
                return Unit
            }
            14 -> {
                // Applies AE, AF and AWB modes when the request is still the latest one.
                result.getOrThrow()
                val control = first as x.p1_2
                // The caller's captured version is compared with g under the lock. If a newer
                // request has moved g on, this stale request ends without touching the camera.
                val requestedVersion = (second as Ref.LongRef).element
                val autoMode = 1
                val requestControl = control.e
                if (requestControl == null) {
                    // With no active request control, the failure goes to c instead of being
                    // thrown.
                    control.c(h0.l_2("Camera is not active."))
                } else {
                    val isLatest = synchronized(control.d) { requestedVersion == control.g }
                    if (isLatest) {
                        val aeSetting: Int
                        val templateType: Int
                        val aeFlag: Boolean
                        val aeOverride: Int?
                        synchronized(control.d) {
                            aeSetting = control.h
                            templateType = control.i
                            aeFlag = control.j
                            aeOverride = control.k
                        }
                        val aeMode = control.d(aeSetting, aeFlag, aeOverride)
                        // 3 for the record template, 4 otherwise
                        val preferredAfMode = if (templateType == 1 || templateType != 3) 4 else 3
                        val aeEntry = CaptureRequest.CONTROL_AE_MODE to g9.ca_2.d(control.a.b, aeMode)
                        val afMetadata = control.a.b
                        // AF falls back in order: the preferred mode if it is listed, otherwise 4,
                        // otherwise 1, otherwise 0. For example, a preferred 3 on a camera listing
                        // only 1 and 0 gives 1.
                        var afMode = 4
                        if (g9.ca_2.b(afMetadata).contains(preferredAfMode)) {
                            afMode = preferredAfMode
                        } else if (!g9.ca_2.b(afMetadata).contains(4)) {
                            afMode = if (g9.ca_2.b(afMetadata).contains(autoMode)) 1 else 0
                        }
                        val afEntry = CaptureRequest.CONTROL_AF_MODE to afMode
                        val awbMetadata = control.a.b
                        // AWB becomes 1 when the listed modes contain 1, and 0 otherwise.
                        val awbMode = if (!g9.ca_2.c(awbMetadata).contains(autoMode) &&
                            !g9.ca_2.c(awbMetadata).contains(autoMode)
                        ) {
                            0
                        } else {
                            1
                        }
                        val parameters = mapOf(aeEntry, afEntry, CaptureRequest.CONTROL_AWB_MODE to awbMode)
                        try {
                            // Exceptions thrown while submitting the parameters go to c. A later
                            // failure of the returned deferred is left to the completion handler.
                            val deferred = requestControl.h(parameters, x.c2_2.DEFAULT, x.b2_2.b)
                            // The signals are copied under the lock, so the handler gets a fixed
                            // list even if f changes afterwards.
                            val signals = synchronized(control.d) { control.f.toList() }
                            deferred.invokeOnCompletion(s.x_2(signals, 16, control) as (Throwable?) -> Unit)
                        } catch (e: Exception) {
                            control.c(e)
                        }
                    }
                }
                return Unit
            }
            15 -> {
                result.getOrThrow()
                val session = first as s.i0_2
                val surface = (second as n0.y0_2).g
                session.a(surface)
                return Unit
            }
            else -> {
                // Runs the block on this thread so that cancelling the job interrupts it.
                result.getOrThrow()
                val coroutineContext = (first as CoroutineScope).coroutineContext
                val block = second as () -> Any?
                try {
                    // Sets threadState.l from the receiver's coroutine context before the state
                    // loop starts.
                    val threadState = xa.y1_2()
                    threadState.l = xa.b0_2.s(xa.b0_2.p(coroutineContext), true, threadState)
                    val stateUpdater = xa.y1_2.m as AtomicIntegerFieldUpdater<xa.y1_2>
                    while (true) {
                        // State 0 goes on after a compare-and-set, and states 2 and 3 go on
                        // directly. Any other state calls n and throws, so block runs only from
                        // states 0, 2 and 3.
                        val state = stateUpdater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                xa.y1_2.n(state)
                                throw NullPointerException()
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            return block()
                        } finally {
                            // m is called whether block returns normally or throws.
                            threadState.m()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt that escapes the block is reported as cancellation, with the
                    // InterruptedException kept as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
        }
    }
}
