/*
 * One class runs twelve different coroutine bodies, and caseId picks which one runs. The bodies
 * drive an image interceptor chain, a lifecycle-bound job, a recomposer run loop, a seekable
 * transition, pointer and tap gestures, a history load, a text input session, bringing the cursor
 * into view, a platform input method session and a back-gesture navigation. create copies the
 * captured fields into a fresh instance and may store the lambda argument in scope or receiver.
 * invoke calls create and then runs the first step through invokeSuspend. Inside a body, label
 * records where to resume, and scope and receiver also hold values that must survive a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.suspend

import kotlin.KotlinNothingValueException as p_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.l0_2
import androidx.lifecycle.Lifecycle.Event.Companion as l_2
import androidx.room.g1_2
import app.animation.FloatVector
import app.animation.SeekAnimation
import app.animation.SeekableTransition
import app.animation.Transition
import app.callbacks.ApplyObserverCallback
import app.callbacks.GestureEndCallback
import app.callbacks.GestureEventCallback
import app.collections.internal.ChainEnd
import app.collections.ordered.ElementLinks
import app.collections.ordered.OrderedSet
import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation
import app.coroutines.Scopes
import app.coroutines.internal.ScopeHandle
import app.coroutines.sync.MutexLock
import app.dose.model.HistoryOverview as LoadResult
import app.flags.Flags
import app.flow.EventFlow
import app.flow.ProgressCollector
import app.flow.internal.FlowSymbols
import app.foundation.GestureConfig
import app.foundation.GestureHandler
import app.foundation.GestureNode
import app.foundation.PointerScope
import app.foundation.PressCallback
import app.foundation.PressScope
import app.foundation.TapGestureBlock
import androidx.compose.ui.geometry.Rect
import app.gestures.GestureLoops
import app.handles.ObserverHandle
import app.image.intercept.InterceptorChain
import app.image.request.ImageRequest
import app.image.size.Size
import app.ime.ImeConfig
import app.ime.InputMethodController
import app.ime.InputSession
import app.ime.SessionCallbacks
import app.ime.SessionHolder
import app.input.PointerInputScope
import androidx.compose.foundation.interaction.InteractionSource
import androidx.navigation.compose.ComposeNavigator as Navigator
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.platform.ImeWatcherBlock
import app.platform.PlatformInput
import app.readers.StateReader
import app.relocation.BringIntoViewRequester
import androidx.compose.runtime.ControlledComposition as Composition
import app.runtime.Effects
import app.runtime.FrameClock
import androidx.compose.runtime.MutableFloatState
import app.worker.MutableState
import app.runtime.RecomposeBlock
import app.runtime.Recomposer
import app.runtime.RecomposerInfo
import androidx.compose.runtime.Recomposer.State as RecomposerState
import androidx.compose.runtime.State
import app.runtime.SuspendBody
import app.di.AppContainer
import app.snapshots.SnapshotCallbacks
import app.snapshots.Snapshots
import app.tasks.RecomposeTask
import app.text.LayoutResultHolder
import app.text.PressHandlerBlock
import app.text.TextFieldSessions
import ui.CoreTextFieldState as TextFieldState
import app.text.TextSizes
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import app.text.layout.TextRanges
import app.page.TextFieldState as SelectionManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Coroutine body shared by several suspend blocks; [caseId] selects which one runs.
 */
class SuspendBlock : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Resume point of the running body. It is 0 on the first entry, and each body sets it just
     * before a suspending call. A resume that finds a label the body does not expect throws
     * IllegalStateException. Case 3 uses labels 0 through 5, and every other body uses only 0 and
     * 1.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and read by create, invoke and invokeSuspend. A value outside 0 to 10
     * runs the final else body, and create turns any such value into 11.
     */
    @JvmField
    val caseId: Int

    /**
     * First captured value, whose type depends on the body: a Size in case 0, a Lifecycle in case
     * 1, a Recomposer in case 2, a SeekableTransition in case 3, and so on. owner and extra play
     * the same role for the second and third captured values.
     */
    @JvmField
    val state: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val extra: Any?

    @JvmField
    var scope: Any? = null

    /**
     * Set by create to the lambda argument for cases 4, 5, 9, 10 and 11, and passed in as a
     * captured value for cases 0, 7 and 8. Case 2 stores its argument in scope instead. Several
     * bodies reuse receiver and scope to keep values across a suspension, such as the
     * ObserverHandle in case 2 or the back stack entry in the last case.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Leaves scope and receiver null. create uses this form for cases 1, 2 and 3.
     */
    constructor(
        state: Any?,
        owner: Any?,
        extra: Any?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.state = state
        this.owner = owner
        this.extra = extra
    }

    /**
     * Leaves receiver null until create fills it. create uses this form for cases 4, 6, 9, 10 and
     * 11, and case 6 never sets receiver before its first step.
     */
    constructor(
        scope: Any?,
        state: Any?,
        owner: Any?,
        extra: Any?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.scope = scope
        this.state = state
        this.owner = owner
        this.extra = extra
    }

    /**
     * Sets every captured field. create uses this form for cases 0, 7 and 8.
     */
    constructor(
        receiver: Any?,
        scope: Any?,
        state: Any?,
        owner: Any?,
        extra: Any?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.receiver = receiver
        this.scope = scope
        this.state = state
        this.owner = owner
        this.extra = extra
    }

    /**
     * Used only for the tap body. Case 9 builds one with a null completion and hands it to
     * Scopes.coroutineScope, so the real completion and the receiver arrive later through create.
     */
    constructor(
        pointerScope: PointerInputScope,
        onGesture: Function3<*, *, *, *>,
        onPress: Function1<*, *>,
        pressScope: PressScope,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // caseId is fixed at 5 here, so create's branch 5 must cast the fields back to these exact
        // types. A mismatch fails with ClassCastException.
        this.caseId = 5
        this.scope = pointerScope
        this.state = onGesture
        this.owner = onPress
        this.extra = pressScope
    }

    /**
     * Each invocation gets a fresh instance, so label and the spill fields start clean even if
     * this instance has already run. The argument value is stored in scope for case 2 and in
     * receiver for cases 4, 5, 9, 10 and 11. Cases 0, 1, 3, 6, 7 and 8 drop it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseId) {
            0 -> SuspendBlock(receiver, scope, state, owner, extra, continuation, 0)
            1 -> SuspendBlock(state, owner, extra, continuation, 1)
            // The body of case 2 reads this value as a CoroutineScope to find the calling Job.
            2 -> SuspendBlock(state, owner, extra, continuation, 2).also { instance ->
                instance.scope = value
            }
            3 -> SuspendBlock(state, owner, extra, continuation, 3)
            4 -> SuspendBlock(scope, state, owner, extra, continuation, 4).also { instance ->
                instance.receiver = value
            }
            5 -> SuspendBlock(
                scope as PointerInputScope,
                state as Function3<*, *, *, *>,
                owner as Function1<*, *>,
                extra as PressScope,
                continuation
            ).also { instance ->
                instance.receiver = value
            }
            6 -> SuspendBlock(scope, state, owner, extra, continuation, 6)
            7 -> SuspendBlock(receiver, scope, state, owner, extra, continuation, 7)
            8 -> SuspendBlock(receiver, scope, state, owner, extra, continuation, 8)
            9 -> SuspendBlock(scope, state, owner, extra, continuation, 9).also { instance ->
                instance.receiver = value
            }
            10 -> SuspendBlock(scope, state, owner, extra, continuation, 10).also { instance ->
                instance.receiver = value
            }
            else -> SuspendBlock(scope, state, owner, extra, continuation, 11).also { instance ->
                instance.receiver = value
            }
        } as Continuation<Unit>
    }

    /**
     * Runs the first step at once, on the caller's thread. The return value is either
     * COROUTINE_SUSPENDED or the body's finished result, and an exception thrown by the first step
     * reaches the caller directly.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (caseId) {
            10 -> {
                // This block never completes normally, so the caller always sees a suspension
                (create(p1, p2) as SuspendBlock).invokeSuspend(Result.success(Unit))
                // The value returned by invokeSuspend is dropped here. An exception it throws
                // still propagates.
                COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2) as SuspendBlock).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Every body follows the same pattern. At label 0, result.getOrThrow rethrows a failure the
     * coroutine was started with. The body then runs up to its first suspending call, sets label
     * and returns COROUTINE_SUSPENDED if that call suspended. On resume, it restores its spilled
     * values from scope and receiver, and result.getOrThrow rethrows any failure of the awaited
     * call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // Starts an interceptor chain at index 0, with the request serving as both the initial
            // and the current request. The block's value is whatever proceed produces.
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // After a suspension, the chain's result is returned unchanged as the block's
                    // value.
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val request = receiver as ImageRequest
                val chain = InterceptorChain(
                    request,
                    (scope as ImageLoader).interceptors,
                    0,
                    request,
                    state as Size,
                    owner as EventListener,
                    extra != null
                )
                label = 1
                return chain.proceed(request, this)
            }
            // Returns Unit at once if the lifecycle is already DESTROYED. Otherwise it registers
            // an observer l0_2 and suspends on a cancellable continuation that is handed to that
            // observer. Whichever way the wait ends (resumed, failed or cancelled), the job
            // recorded in launchedJob is cancelled and the observer is removed.
            1 -> {
                val lifecycle = state as Lifecycle
                // Both holders start null so the catch block can tell whether they were ever
                // created.
                var launchedJob: Ref.ObjectRef<Job?>? = null
                var observer: Ref.ObjectRef<LifecycleObserver?>? = null
                try {
                    if (label == 0) {
                        result.getOrThrow()
                        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                            return Unit
                        }
                        // The holders are passed to the observer so it can fill them, and they are
                        // spilled into receiver and scope so the resumed step can clean up through
                        // them.
                        launchedJob = Ref.ObjectRef()
                        observer = Ref.ObjectRef()
                        receiver = launchedJob
                        scope = observer
                        label = 1
                        // intercepted() makes the resumption go through this coroutine's
                        // dispatcher. Resume mode 1 together with initCancellability makes the
                        // wait end when the coroutine's job is cancelled.
                        val continuation = ResumableContinuation(intercepted(), 1)
                        continuation.initCancellability()
                        val eventObserver = l0_2(
                            Lifecycle.Event.ON_START,
                            launchedJob,
                            owner as CoroutineScope,
                            l_2.downFrom(Lifecycle.State.STARTED),
                            continuation,
                            MutexLock(),
                            extra as SuspendBody
                        )
                        // The observer is recorded before addObserver, so cleanup can remove it
                        // even if it resumes the continuation while being added.
                        observer.element = eventObserver
                        lifecycle.addObserver(eventObserver)
                        // getResult gives COROUTINE_SUSPENDED only while the continuation is still
                        // pending. If it already completed during addObserver, execution falls
                        // through to cleanup, and a completed failure is thrown here into the
                        // catch below.
                        if (continuation.getResult() === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        observer = scope as Ref.ObjectRef<LifecycleObserver?>
                        launchedJob = receiver as Ref.ObjectRef<Job?>
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // Safe calls are needed because the failure may come before the holders exist,
                    // for example from result.getOrThrow at label 0.
                    launchedJob?.element?.cancel(null)
                    observer?.element?.let { lifecycle.removeObserver(it) }
                    throw e
                }
                // Normal completion runs the same cleanup as the failure path.
                launchedJob?.element?.cancel(null)
                observer?.element?.let { lifecycle.removeObserver(it) }
                return Unit
            }
            // Claims the recomposer for the calling Job and registers a global snapshot apply
            // observer. It then adds the recomposer's info to the running set, invalidates every
            // known composition and runs RecomposeTask inside Scopes.coroutineScope. Every exit
            // (normal, failed or cancelled) disposes the observer and releases the runner Job if
            // this call still owns it. It also refreshes the state and removes the info from the
            // running set.
            2 -> {
                val recomposer = state as Recomposer
                val callingJob: Job
                val observerHandle: ObserverHandle
                if (label == 0) {
                    result.getOrThrow()
                    callingJob = Scopes.jobOf((scope as CoroutineScope).coroutineContext)
                    // The three checks and the claim happen under one lock, so two callers cannot
                    // both become the runner.
                    synchronized(recomposer.stateLock) {
                        val closeCause = recomposer.closeCause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        // The comparison uses enum order, so ShuttingDown and any state ordered
                        // below it are rejected.
                        if ((recomposer.stateFlow.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        // Records ownership. Cleanup later clears runnerJob only if it still holds
                        // this Job, so a newer runner's claim survives.
                        recomposer.runnerJob = callingJob
                        recomposer.updateStateLocked()
                    }
                    val applyObserver = ApplyObserverCallback(2, recomposer)
                    Snapshots.advanceGlobalSnapshot(SnapshotCallbacks.EMPTY)
                    synchronized(Snapshots.lock) {
                        // The list is replaced rather than changed in place, under Snapshots.lock,
                        // so a reader holding the old list is not affected.
                        Snapshots.applyObservers = Snapshots.applyObservers + applyObserver
                    }
                    // This handle is what removes the observer again; dispose is called on every
                    // exit path below.
                    observerHandle = ObserverHandle(11, applyObserver)
                    val info = recomposer.info
                    // Add this recomposer to the running set, retrying until the swap succeeds
                    do {
                        // The new set is built from a snapshot of the current value and then
                        // compare-and-swapped, with a retry if another thread changed it
                        // meanwhile. Each element maps to its previous and next links, with
                        // ChainEnd marking the ends. For example, adding B to {A} rewrites A's
                        // next link to B, gives B the links (A, ChainEnd), and sets last to B.
                        val current = Recomposer.runningRecomposers.value
                        var updated = current as OrderedSet
                        val links = updated.links
                        if (!links.containsKey(info)) {
                            if (updated.isEmpty()) {
                                val map = links.put(info, ElementLinks(ChainEnd.INSTANCE, ChainEnd.INSTANCE))
                                updated = OrderedSet(info, info, map)
                            } else {
                                val last = updated.last
                                val lastLinks = links.get(last)!! as ElementLinks
                                val map = links.put(last, ElementLinks(lastLinks.previous, info))
                                    .put(info, ElementLinks(last, ChainEnd.INSTANCE))
                                updated = OrderedSet(updated.first, info, map)
                            }
                        }
                        // If the info was already present, the unchanged set is left as it is and
                        // nothing is written.
                        if (current === updated) {
                            break
                        }
                    } while (!Recomposer.runningRecomposers.updateState(current ?: FlowSymbols.NULL, updated))
                    try {
                        // The composition list is copied under the lock, and invalidation runs
                        // outside it.
                        val compositions = synchronized(recomposer.stateLock) {
                            recomposer.compositionsLocked()
                        }
                        val size = compositions.size
                        for (index in 0 until size) {
                            (compositions[index] as Composition).invalidateAll()
                        }
                        val task = RecomposeTask(owner as RecomposeBlock, extra as FrameClock, null, 15)
                        // The Job and the handle are spilled so the label 1 step can run the same
                        // cleanup after the task finishes.
                        scope = callingJob
                        receiver = observerHandle
                        label = 1
                        if (Scopes.coroutineScope(task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        observerHandle.dispose()
                        synchronized(recomposer.stateLock) {
                            if (recomposer.runnerJob === callingJob) {
                                recomposer.runnerJob = null
                            }
                            recomposer.updateStateLocked()
                        }
                        RecomposerInfo.removeRunning(recomposer.info)
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The resumed step restores the Job and the handle; a failure of the task is
                    // rethrown after cleanup.
                    observerHandle = receiver as ObserverHandle
                    callingJob = scope as Job
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        observerHandle.dispose()
                        synchronized(recomposer.stateLock) {
                            if (recomposer.runnerJob === callingJob) {
                                recomposer.runnerJob = null
                            }
                            recomposer.updateStateLocked()
                        }
                        RecomposerInfo.removeRunning(recomposer.info)
                        throw e
                    }
                }
                // Normal completion ends in the same cleanup as both failure paths.
                observerHandle.dispose()
                synchronized(recomposer.stateLock) {
                    if (recomposer.runnerJob === callingJob) {
                        recomposer.runnerJob = null
                    }
                    recomposer.updateStateLocked()
                }
                RecomposerInfo.removeRunning(recomposer.info)
                return Unit
            }
            // Moves the seekable transition to targetState. If the current state differs, it first
            // resets the fraction to 0 and restarts the transition from the current state. It then
            // reads composedTarget under the mutex; when that value differs from the target, it
            // waits for a frame and for composition. If the target is still not reached, it sets
            // up and runs a seek animation, applies the target state, finishes the transition and
            // resets the fraction to 0.
            3 -> {
                val targetVector = SeekableTransition.TARGET_VECTOR
                val transition = extra as Transition
                var initialVelocity = SeekableTransition.INITIAL_VELOCITY
                val targetState = owner
                val seekState = state as SeekableTransition
                // The nested labelled runs give each resume label a place to continue from. Label
                // 2 continues at the composition wait, label 3 at the target check, and label 4 at
                // applying the state.
                run animationStep@{
                    run compositionStep@{
                        run frameStep@{
                            val mutex: MutexLock
                            val lockedState: SeekableTransition
                            when (label) {
                                0 -> {
                                    result.getOrThrow()
                                    val currentState = seekState.currentStateHolder.value
                                    // A changed target cancels running animations and starts over
                                    // from fraction 0, with the current state as the base.
                                    if (targetState != currentState) {
                                        SeekableTransition.cancelAnimations(seekState)
                                        seekState.setFraction(0.0f)
                                        transition.updateTarget(targetState)
                                        transition.setPlayTimeNanos(0L)
                                        seekState.applyState(currentState)
                                        seekState.currentStateHolder.value = targetState
                                    }
                                    mutex = seekState.mutex
                                    receiver = mutex
                                    scope = seekState
                                    label = 1
                                    // If the lock suspends, the step at label 1 restores the
                                    // locked state and the mutex from scope and receiver.
                                    if (mutex.lock(this) === COROUTINE_SUSPENDED) {
                                        return COROUTINE_SUSPENDED
                                    }
                                    lockedState = seekState
                                }
                                1 -> {
                                    lockedState = scope as SeekableTransition
                                    mutex = receiver as MutexLock
                                    result.getOrThrow()
                                }
                                2 -> {
                                    result.getOrThrow()
                                    return@frameStep
                                }
                                3 -> {
                                    result.getOrThrow()
                                    return@compositionStep
                                }
                                4 -> {
                                    result.getOrThrow()
                                    return@animationStep
                                }
                                5 -> {
                                    result.getOrThrow()
                                    seekState.setFraction(0.0f)
                                    return Unit
                                }
                                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            // Only the read happens under the lock, and the finally releases the
                            // mutex even if that read throws.
                            val composedTarget = try {
                                lockedState.composedTarget
                            } finally {
                                mutex.unlock(null)
                            }
                            // When composition already targets this state, both the frame wait and
                            // the composition wait are skipped.
                            if (targetState == composedTarget) {
                                return@compositionStep
                            }
                            receiver = null
                            scope = null
                            label = 2
                            // Long.MIN_VALUE means no frame time has been recorded yet. In that
                            // case the first frame is awaited from the frame clock in this
                            // coroutine's context, using frameCallback.
                            val frameResult = if (seekState.lastFrameTimeNanos == Long.MIN_VALUE) {
                                Effects.frameClockOf(context).awaitFrame(seekState.frameCallback, this)
                            } else {
                                seekState.awaitNextFrame(this)
                            }
                            if (frameResult === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        label = 3
                        if (SeekableTransition.awaitComposition(seekState, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    val targetHolder = seekState.targetStateHolder
                    val fractionState = seekState.fractionState
                    // If the target is already reached, the block returns without animating,
                    // without applying the state and without resetting the fraction.
                    if (targetHolder.value == targetState) {
                        return Unit
                    }
                    // A new animation is set up only while the fraction is below 1. Otherwise the
                    // existing seekAnimation is run as it is.
                    if (fractionState.floatValue < 1.0f) {
                        var animation = seekState.seekAnimation
                        // An existing animation with a null spec is kept unchanged. A missing
                        // animation, or one that has a spec, is (re)initialised below.
                        if (animation == null || animation.animationSpec != null) {
                            val spec = if (animation != null) animation.animationSpec else null
                            if (spec != null) {
                                val progressNanos = animation!!.progressNanos
                                val valueVector = animation.valueVector
                                var velocity = animation.velocityVector
                                if (velocity == null) {
                                    velocity = initialVelocity
                                }
                                // The starting velocity is the spec's velocity at the current
                                // progress toward targetVector. If the animation has no velocity
                                // vector, INITIAL_VELOCITY is used in its place.
                                initialVelocity = spec.velocityAt(progressNanos, valueVector, targetVector, velocity) as FloatVector
                            } else if (animation != null && animation.progressNanos != 0L) {
                                val durationNanos = animation.durationNanos
                                val seconds = (if (durationNanos == Long.MIN_VALUE) seekState.totalDurationNanos else durationNanos) / 1E09f
                                if (!(seconds <= 0.0f)) {
                                    initialVelocity = FloatVector(1.0f / seconds)
                                }
                            }
                            if (animation == null) {
                                animation = SeekAnimation()
                            }
                            val valueVector = animation.valueVector
                            animation.animationSpec = null
                            animation.isComplete = false
                            animation.startValue = fractionState.floatValue
                            // Slot 0 of the value vector holds the fraction, so the animation
                            // starts from the current fraction.
                            valueVector.set(0, fractionState.floatValue)
                            val durationNanos = seekState.totalDurationNanos
                            animation.durationNanos = durationNanos
                            animation.progressNanos = 0L
                            animation.velocityVector = initialVelocity
                            // The span covers only the remaining part of the fraction. For
                            // example, a fraction of 0.25 with a total of 400,000,000 ns gives a
                            // span of 300,000,000 ns.
                            animation.animationSpanNanos = ((1.0 - fractionState.floatValue) * durationNanos).roundToLong()
                            seekState.seekAnimation = animation
                        }
                    }
                    // The spill slots are cleared because nothing has to be restored after this
                    // suspension.
                    receiver = null
                    scope = null
                    label = 4
                    if (SeekableTransition.runAnimation(seekState, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // After the animation, the target state is applied before finishing. The fraction
                // is reset to 0 either here or in the label 5 step.
                seekState.applyState(targetState)
                label = 5
                if (SeekableTransition.finishTransition(seekState, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                seekState.setFraction(0.0f)
                return Unit
            }
            // Seeds the handler's pendingState from the node and config, then waits in
            // handler.awaitGesture with an event callback and an end callback. The event callback
            // gets the Job held in extra and the pointer scope passed as the argument. The block
            // ends with Unit when awaitGesture returns.
            4 -> {
                val config = owner as GestureConfig
                val node = state as GestureNode
                val handler = scope as GestureHandler
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = receiver as PointerScope
                    handler.pendingState = GestureNode.initialState(node, config)
                    val onEvent = GestureEventCallback(node, extra as Job, pointerScope, 8)
                    val onEnd = GestureEndCallback(node, handler, config, 4)
                    label = 1
                    if (handler.awaitGesture(onEvent, onEnd, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // The receiver is the CoroutineScope passed as the argument. A TapGestureBlock built
            // from it and from the captured callbacks handles each gesture through
            // GestureLoops.awaitEachGesture, and the block ends when that loop returns.
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val coroutineScope = receiver as CoroutineScope
                    val pointerScope = scope as PointerInputScope
                    val tapBlock = TapGestureBlock(
                        coroutineScope,
                        state as Function3<*, *, *, *>,
                        owner as Function1<*, *>,
                        extra as PressScope,
                        null
                    )
                    label = 1
                    if (GestureLoops.awaitEachGesture(pointerScope, tapBlock, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Reads the enabled flag and the selection once at the start and loads history with
            // them, so later changes to those states do not affect this load. The loaded value is
            // written into the state held in extra.
            6 -> {
                val resultState: MutableState<Any?>
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    resultState = receiver as MutableState<Any?>
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    resultState = extra as MutableState<Any?>
                    val repository = (scope as AppContainer).medicationRepository
                    // The `as Boolean` cast fails on a null value, while the selection may be
                    // null.
                    val enabled = (state as MutableState<Any?>).value as Boolean
                    val selection = (owner as MutableState<Any?>).value as Int?
                    receiver = resultState
                    label = 1
                    // The load runs with this block as its completion. A value that is ready
                    // without suspending comes back directly, and otherwise it arrives as result
                    // in the label 1 step.
                    loaded = suspend { repository.loadHistory(enabled, selection) }.startCoroutineUninterceptedOrReturn(this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A loaded value of another type fails with ClassCastException, and the state is
                // left unchanged.
                resultState.value = loaded as LoadResult
                return Unit
            }
            // Collects a snapshot flow over the state held in scope into a g1_2 collector built
            // from the text field state, input service, manager and IME options.
            // TextFieldSessions.endSession runs on every exit: when collection completes, fails or
            // is cancelled.
            7 -> {
                val textState = receiver as TextFieldState
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        TextFieldSessions.endSession(textState)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val changes = Effects.snapshotFlow(StateReader(2, scope as MutableState<Any?>))
                        val collector = g1_2(
                            textState,
                            state as TextInputService,
                            owner as SelectionManager,
                            extra as ImeOptions,
                            3
                        )
                        label = 1
                        if (changes.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        TextFieldSessions.endSession(textState)
                        throw e
                    }
                }
                TextFieldSessions.endSession(textState)
                return Unit
            }
            // Finds the cursor rectangle at the larger end of the selection, mapped into
            // transformed text, and asks the requester to bring it into view. The block ends when
            // bringIntoView returns.
            8 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val requester = receiver as BringIntoViewRequester
                    val value = scope as TextFieldValue
                    val textDelegate = (state as TextFieldState).textDelegate
                    val layoutResult = (owner as LayoutResultHolder).layoutResult
                    val offsetMapping = extra as OffsetMapping
                    label = 1
                    val offset = offsetMapping.originalToTransformed(TextRanges.max(value.selection))
                    val rect: Rect
                    // An offset inside the text uses its own rectangle. An offset at or past the
                    // end uses the previous character's rectangle; for example, with the text
                    // "abc" and offset 3, the rectangle comes from cursorRect(2). Offset 0 in an
                    // empty text falls back to the default size.
                    if (offset < layoutResult.layoutInput.text.text.length) {
                        rect = layoutResult.cursorRect(offset)
                    } else if (offset != 0) {
                        rect = layoutResult.cursorRect(offset - 1)
                    } else {
                        val size = TextSizes.defaultSize(textDelegate.style, textDelegate.density, textDelegate.fontResolver)
                        // The rectangle is 1 wide at the origin. Its bottom is the low 32 bits of
                        // the packed size, read as an Int.
                        rect = Rect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    if (requester.bringIntoView(rect, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Builds a press handler and a press callback, wraps the pointer scope in a
            // PressScope, and runs a tap body (case 5) inside Scopes.coroutineScope.
            // Scopes.coroutineScope then supplies that body's completion and its CoroutineScope
            // receiver through create. The block ends when the tap loop returns.
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = receiver as PointerInputScope
                    val pressHandler = PressHandlerBlock(
                        scope as ScopeHandle,
                        state as MutableState<Any?>,
                        owner as InteractionSource,
                        null
                    )
                    val pressCallback = PressCallback(4, extra as MutableState<Any?>)
                    label = 1
                    val pressScope = PressScope(pointerScope)
                    val outcome = Scopes.coroutineScope(
                        SuspendBlock(pointerScope, pressHandler, pressCallback, pressScope, null),
                        this
                    )
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Creates an input method controller and session on the platform view and may launch a
            // watcher when Flags.isEnabled. It hands the session to the optional callback,
            // publishes it in sessionHolder, and then starts the input method. Every exit clears
            // currentSession.
            10 -> {
                val sessionHolder = owner as SessionHolder
                val platformInput = scope as PlatformInput
                if (label == 0) {
                    result.getOrThrow()
                    val coroutineScope = receiver as CoroutineScope
                    val controller = InputMethodController(platformInput.view)
                    val session = InputSession(platformInput.view, SessionCallbacks(extra as ImeConfig), controller)
                    if (Flags.isEnabled) {
                        Scopes.launchDefault(coroutineScope, null, null, ImeWatcherBlock(sessionHolder, controller, null, 11), 3)
                    }
                    // The callback may be null, and it sees the session before the holder does.
                    val onSessionCreated = state as Function1<Any?, Any?>?
                    onSessionCreated?.invoke(session)
                    sessionHolder.currentSession = session
                    try {
                        label = 1
                        platformInput.startInputMethod(session, this)
                        // Returns COROUTINE_SUSPENDED whatever startInputMethod returns.
                        return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        // A failure while starting clears the published session before it is
                        // rethrown.
                        sessionHolder.currentSession = null
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                        // The input method call never returns normally
                        throw p_2()
                    } catch (e: Throwable) {
                        sessionHolder.currentSession = null
                        throw e
                    }
                }
            }
            else -> {
                // Drives a back gesture. It resets the progress to 0, prepares the top entry and
                // the entry below it, and collects back events into a ProgressCollector that
                // updates inBackGesture and progress. When collection completes, it clears
                // inBackGesture and pops the top entry. A CancellationException during collection
                // clears the flag and returns Unit without popping, while other failures
                // propagate.
                val progress = state as MutableFloatState
                val inBackGesture = extra as MutableState<Any?>
                val navigator = scope as Navigator
                val backStack: State<Any?> = owner as MutableState<Any?>
                val entry: BackStackEntry
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The top entry was spilled into receiver so it can be popped after the
                    // suspension.
                    entry = receiver as BackStackEntry
                    try {
                        result.getOrThrow()
                    } catch (e: CancellationException) {
                        inBackGesture.value = false
                        return Unit
                    }
                } else {
                    result.getOrThrow()
                    val backEvents = receiver as EventFlow
                    progress.floatValue = 0.0f
                    // The `!!` throws on an empty back stack, and the size - 2 index below needs
                    // at least two entries. For example, with [A, B, C] the entry is C, and B is
                    // prepared second.
                    entry = ((backStack.value as List<*>).lastOrNull() as BackStackEntry?)!!
                    navigator.prepareForTransition(entry)
                    navigator.prepareForTransition(
                        (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as BackStackEntry
                    )
                    try {
                        // The collector is built before label is set. If collection completes
                        // without suspending, execution goes straight on to the pop.
                        val collector = ProgressCollector(inBackGesture, 11, progress)
                        receiver = entry
                        label = 1
                        if (backEvents.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: CancellationException) {
                        inBackGesture.value = false
                        return Unit
                    }
                }
                // A CancellationException from popBackStack still leaves inBackGesture false and
                // ends with Unit.
                try {
                    inBackGesture.value = false
                    navigator.popBackStack(entry, false)
                } catch (e: CancellationException) {
                    inBackGesture.value = false
                }
                return Unit
            }
        }
    }
}
