/*
 * Runs one of many suspend bodies from a single class, chosen by the integer block, with first and
 * second as captured values and the invoke argument as the per-call input such as a producer
 * scope, pointer scope, collector, event or request. Branches 5 to 7 bridge CameraManager
 * availability callbacks into a producer scope, registering on start and releasing when the
 * channel closes. Other branches collect or emit on flows, drive pointer gestures, load images for
 * a painter, track a popup's screen position, bring a node into view or hold a text input session
 * open. Branch 12 builds a branch 2 instance and runs it on the main dispatcher, so the two work
 * as a pair.
 */
package app.camera

import actions.GestureCallback
import android.hardware.camera2.CameraManager
import android.os.Build
import androidx.fragment.app.r0_2
import androidx.room.n1_2
import androidx.compose.animation.core.AnimationSpec as MotionSpec
import animation.ValueAnimation
import callbacks.TrackerAction
import channelflow.ChannelOperator
import channelflow.ChannelSource
import collectors.BoundCollector
import collectors.ForwardingCollector
import device.AvailabilityForwarder
import device.AvailabilityListener
import device.AvailabilityRelease
import device.CameraClosed
import device.CameraDisconnected
import device.CameraEvent
import device.CameraEventHandler
import device.CameraFailed
import device.CameraListSource
import device.CameraMonitor
import device.CameraOpened
import frames.FrameClocks
import gestureloops.GestureLoops
import gestures.GestureSession
import gestures.StateCallback
import gestures.TapGestures
import imageloader.ImageLoaderImpl
import imagepainter.FailedState
import imagepainter.LoadedState
import imagepainter.RemoteImagePainter
import imagerequest.LoadFailure
import imagerequest.LoadRequest
import imagerequest.LoadResult
import imagerequest.LoadSuccess
import imagesize.PrecisionMode
import imagesize.ScaleMode
import imagetarget.TargetAction
import input.GestureBlock
import input.PointerHandlerNode
import androidx.compose.foundation.interaction.Interaction as EndInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionSourceImpl
import androidx.compose.foundation.interaction.Interaction as StartInteraction
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.compose.ui.layout.ContentScale as ContentScales
import motion.EventController
import motion.OffsetHolder
import nodes.NodeTree
import observe.ValueObserver
import platform.AnimationPolicy
import platform.InputServiceHost
import platform.SessionCleanup
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import popup.FrameActions
import popup.PopupHost
import provider.ValueProvider
import sizing.SizeAction
import textinput.ActiveSession
import threading.CameraThreads
import tracking.MotionTracker
import ui.BoundsProvider
import ui.TapAction
import ui.TrackerFinish
import ui.TrackerUpdate
import viewport.DefaultViewportParent
import viewport.RequesterNode
import viewport.ViewportParent

/** Suspend blocks of several call sites in one class; [block] selects the one that runs. */
class SuspendBlock(
    private val first: Any?,
    private val second: Any?,
    private val block: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, so it only suits branches that read second and the invoke argument but
     * never first.
     */
    constructor(second: Any?, block: Int) : this(null, second, block)

    /**
     * Wraps one action as branch 3, which calls it with the invoke argument, drops its result and
     * returns Unit.
     */
    constructor(action: suspend (Any?) -> Any?) : this(action, null, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        when (block) {
            0 -> {
                // Calls first with the captured second and ignores the invoke argument.
                return (first as suspend (Any?) -> Any?).invoke(second)
            }
            1 -> {
                // The ref's element is read when invoke runs, so a value written to the ref after
                // construction is the one passed.
                return (first as suspend (Any?) -> Any?).invoke((second as Ref.ObjectRef<*>).element)
            }
            2 -> {
                // Only branch 12 builds this branch, as the block it runs under withContext.
                return (first as ImageLoaderImpl).execute(second as LoadRequest, 1)
            }
            3 -> {
                (first as suspend (Any?) -> Any?).invoke(value)
                return Unit
            }
            4 -> {
                // The finally block runs second's function even if the call throws, and the
                // exception still propagates after it.
                try {
                    n1_2.b(first as n1_2)
                } finally {
                    (second as () -> Any?).invoke()
                }
                return Unit
            }
            5 -> {
                val owner = second as r0_2
                val threads = owner.h as CameraThreads
                val scope = value as ProducerScope<Any?>
                val callback = AvailabilityListener(scope)
                // Throws NullPointerException below if the provider yields null.
                val manager = (owner.g as ValueProvider<*>).get() as CameraManager?
                if (Build.VERSION.SDK_INT >= 28) {
                    manager!!.registerAvailabilityCallback(threads.executor, callback)
                } else {
                    manager!!.registerAvailabilityCallback(callback, threads.handler())
                }
                // awaitClose suspends until the channel is closed or the producer is cancelled,
                // then runs the release action, so the callback stays registered only while the
                // flow is collected.
                scope.awaitClose(AvailabilityRelease(manager, 1, callback))
                return Unit
            }
            6 -> {
                val monitor = second as CameraMonitor
                val threads = monitor.threads
                // Unlike branch 5, the manager comes straight from the monitor with no null check.
                val manager = monitor.manager
                val scope = value as ProducerScope<Any?>
                val callback = AvailabilityForwarder(scope, monitor)
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(threads.callbackExecutor, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.handler())
                }
                scope.awaitClose(AvailabilityRelease(monitor, 2, callback))
                return Unit
            }
            7 -> {
                val source = second as CameraListSource
                val scope = value as ProducerScope<Any?>
                val callback = AvailabilityForwarder(source, scope)
                val manager = source.managerProvider.get() as CameraManager
                // Only the handler overload is used here, with no API level check.
                manager.registerAvailabilityCallback(callback, source.threads.handler())
                // The cache is read under source.lock, so it sees writes made under the same lock.
                val cached = synchronized(source.lock) {
                    source.cachedCameras
                }
                // Emits the current list at once so a new collector need not wait for an
                // availability change. If there is no cache, the list is loaded, and a null load
                // emits nothing. Because the callback is registered first, a change that arrives
                // during the load still reaches the scope.
                if (cached != null) {
                    CameraListSource.emitCameras(scope, cached)
                } else {
                    val list = source.loadCameras()
                    if (list != null) {
                        CameraListSource.emitCameras(scope, list)
                    }
                }
                scope.awaitClose(AvailabilityRelease(manager, 3, callback))
                return Unit
            }
            8 -> {
                val handler = second as CameraEventHandler
                // An event of any type other than the four listed is ignored.
                when (val event = value as CameraEvent) {
                    is CameraOpened -> handler.onOpened(event)
                    is CameraClosed -> handler.onClosed(event)
                    is CameraFailed -> handler.onFailed(event)
                    is CameraDisconnected -> handler.onDisconnected(event)
                }
                return Unit
            }
            9 -> {
                (first as Flow<Any?>).collect(ForwardingCollector(2, second))
                return Unit
            }
            10 -> {
                val controller = second as EventController
                // The collector is bound to the controller and the invoke argument, and this call
                // returns only when the event flow ends.
                controller.eventSource.events.collect(BoundCollector(controller, 6, value))
                return Unit
            }
            11 -> {
                ((first as OffsetHolder).offset as ValueAnimation<Float>).animateTo(0f, second as MotionSpec<Float>)
                return Unit
            }
            12 -> {
                val painter = second as RemoteImagePainter
                val request = value as LoadRequest
                val loader = painter.loader.value as ImageLoaderImpl
                // The copy keeps the caller's request fields, then the target is pointed at the
                // painter and the resolved owner, size and scale are nulled.
                val builder = request.newBuilder()
                builder.target = TargetAction(7, painter)
                builder.resolvedOwner = null
                builder.resolvedSize = null
                builder.resolvedScale = null
                val defined = request.defined
                // The painter supplies a size source only when the caller defined none, so an
                // explicit size source is kept.
                if (defined.sizeSource == null) {
                    builder.sizeSource = SizeAction(3, painter)
                    builder.resolvedOwner = null
                    builder.resolvedSize = null
                    builder.resolvedScale = null
                }
                if (defined.scale == null) {
                    val contentScale = painter.contentScale
                    // With contentScale set to fit or inside the scale is FIT, and with any other
                    // value, such as crop, it is FILL.
                    builder.scale = if (contentScale != ContentScales.Fit && contentScale != ContentScales.Inside) {
                        ScaleMode.FILL
                    } else {
                        ScaleMode.FIT
                    }
                }
                // Any precision other than an explicit EXACT, including an undefined one, becomes
                // INEXACT.
                if (defined.precision != PrecisionMode.EXACT) {
                    builder.precision = PrecisionMode.INEXACT
                }
                val updated = builder.build()
                // Main.immediate skips a redispatch when already on the main thread, and the
                // branch 2 block does the actual load.
                val result = withContext(Dispatchers.Main.immediate, SuspendBlock(loader, updated, 2)) as LoadResult
                // A success always gets a painter for its drawable. A failure gets one only when
                // it carries a drawable, otherwise null.
                return when (result) {
                    is LoadSuccess -> LoadedState(painter.painterOf(result.drawable), result)
                    is LoadFailure -> FailedState(result.drawable?.let { painter.painterOf(it) }, result)
                }
            }
            13 -> {
                (second as ChannelSource).collectTo(value as ProducerScope<Any?>)
                return Unit
            }
            14 -> {
                (second as ChannelOperator).flowCollect(value as FlowCollector<Any?>)
                return Unit
            }
            15 -> {
                (first as Flow<Any?>).collect(second as FlowCollector<Any?>)
                return Unit
            }
            16 -> {
                (second as FlowCollector<Any?>).emit(value)
                return Unit
            }
            17 -> {
                (first as InteractionSourceImpl).interactions.collect(ForwardingCollector(3, second))
                return Unit
            }
            18 -> {
                // Tap detection runs in the pointer scope, with callbacks built from tag 1 and
                // second.
                TapGestures.detectTaps(value as PointerScope, TapAction(1, second))
                return Unit
            }
            19 -> {
                Objects.toString(second)
                ((first as ValueObserver).action as SuspendBlock).invoke(second)
                return Unit
            }
            20 -> {
                (first as InteractionSourceImpl).emit(second as StartInteraction)
                return Unit
            }
            21 -> {
                (first as InteractionSourceImpl).emit(second as EndInteraction)
                return Unit
            }
            22 -> {
                (second as PointerHandlerNode).handlePointerInput(value as PointerScope)
                return Unit
            }
            23 -> {
                // Branch 23 passes second directly with tag 0, while branch 24 first wraps it in a
                // GestureCallback and uses tag 1.
                GestureLoops.forEachGesture(value as PointerScope, GestureBlock(second, null, 0))
                return Unit
            }
            24 -> {
                val callback = GestureCallback(19, second)
                GestureLoops.forEachGesture(value as PointerScope, GestureBlock(callback, null, 1))
                return Unit
            }
            25 -> {
                val scope = value as PointerScope
                // A new tracker per call is shared by the start, update and finish actions,
                // together with the same state.
                val tracker = MotionTracker()
                val state = second
                val onStart = TrackerAction(state, 3, tracker)
                val onUpdate = TrackerUpdate(tracker, 21, state)
                val firstCallback = StateCallback(state, 0)
                val secondCallback = StateCallback(state, 1)
                val onFinish = TrackerFinish(tracker, 8, state)
                // coroutineScope returns only after the session body and every child it launches
                // have finished.
                coroutineScope(
                    GestureSession(state, scope, onStart, onUpdate, firstCallback, secondCallback, onFinish, null),
                )
                return Unit
            }
            26 -> {
                // Each call starts the collector with a new empty list alongside second.
                val list = ArrayList<Any?>()
                (first as InteractionSourceImpl).interactions.collect(BoundCollector(list, 8, second))
                return Unit
            }
            27 -> {
                val scope = value as CoroutineScope
                // Each frame, repositions the popup when its view has moved on screen.
                while (scope.isActive) {
                    // The check runs on every frame, before the frame wait.
                    if (coroutineContext[AnimationPolicy.Key] != null) {
                        throw ClassCastException()
                    }
                    FrameClocks.clockOf(coroutineContext).withFrame(FrameActions.onFrame)
                    val popup = second as PopupHost
                    val location = popup.locationOnScreen
                    // The old coordinates are copied out first because getLocationOnScreen writes
                    // into the same array. For example, (10, 20) becoming (10, 25) triggers
                    // updatePosition, while an unchanged position does nothing.
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.view.getLocationOnScreen(location)
                    if (oldX != location[0] || oldY != location[1]) {
                        popup.updatePosition()
                    }
                }
                return Unit
            }
            28 -> {
                val node = first as RequesterNode
                var parent: ViewportParent? = null
                // Nothing happens while the node is detached. A parent is searched for only when
                // the base node is attached too, and DefaultViewportParent is the fallback when no
                // ancestor with KEY exists.
                if (node.isAttached) {
                    if (node.baseNode.isAttached) {
                        parent = NodeTree.findAncestor(node, RequesterNode.KEY) as ViewportParent?
                        if (parent == null) {
                            parent = DefaultViewportParent(node)
                        }
                    }
                    if (parent != null) {
                        parent.bringIntoView(NodeTree.coordinatesOf(node), second as BoundsProvider)
                    }
                }
                return Unit
            }
            else -> {
                val host = second as InputServiceHost
                // The continuation is never resumed, so this branch ends only by cancellation,
                // which then runs SessionCleanup. The connection is started before the new session
                // is recorded as active.
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val service = host.textService
                    val connection = service.connection
                    connection.start()
                    service.activeSession.set(ActiveSession(service, connection))
                    continuation.invokeOnCancellation(SessionCleanup(value, 1, host))
                }
            }
        }
    }
}
