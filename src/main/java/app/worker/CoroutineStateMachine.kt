/*
 * A suspend function object whose integer kind picks one of seven coroutine bodies, with
 * constructor arguments parked in untyped value fields that the chosen body casts back without
 * checks. Kind 0 re-runs a block whenever applied snapshot changes touch state it read, emitting
 * distinct results. Kind 3 emits the animator duration scale for each signal on a channel while a
 * content observer stays registered. Kinds 1 and 2 drive image pipeline steps, and kind 4 restores
 * a vault from Drive while toggling UI state. Kind 5 and every other value dispatch or queue
 * requests on a controller under its mutex.
 */
package app.worker

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import com.jalrolio.midosisoffline.drive.DriveSyncResult
import com.jalrolio.midosisoffline.drive.DriveVaultSyncManager
import app.caregiver.ui.setStateValue
import app.di.AppContainer
import androidx.compose.runtime.MutableState
import f9.de
import app.ui.p6_2
import app.coroutine.d3_2
import java.io.Serializable
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class CoroutineStateMachine private constructor(
    @JvmField
    public val kind: Int,
    @JvmField
    public val valueO: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Which slot holds what depends on the constructor used; for kind 2, valueI carries the
     * request data and valueN the optional cache key.
     */
    @JvmField public var valueI: Any? = null
    @JvmField public var valueJ: Any? = null
    @JvmField public var valueK: Any? = null
    @JvmField public var valueL: Any? = null
    @JvmField public var valueM: Any? = null
    @JvmField public var valueN: Any? = null

    /**
     * The context goes into valueO so that runObserver can read the global setting through it on
     * each signal.
     */
    public constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: d3_2,
        changes: ReceiveChannel<*>,
        context: Context,
    ) : this(3, context) {
        valueK = resolver
        valueL = uri
        valueM = observer
        valueN = changes
    }

    /**
     * The chain lands in valueO and may be null; runImageReady reads only its h flag, and only
     * when it is present.
     */
    public constructor(
        engine: f7.g_2,
        request: k7.i_2,
        data: Any?,
        options: k7.m_2,
        eventListener: a7.c_2,
        cacheKey: i7.a_2?,
        chain: f7.i_2?,
    ) : this(2, chain) {
        valueJ = engine
        valueK = request
        valueI = data
        valueL = options
        valueM = eventListener
        valueN = cacheKey
    }

    public constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * For kind 4, runRestore reads first as the container and second as the id string. It reads
     * third and fourth as the success and failure messages, fifth as the error flag state, sixth
     * as the message state and argument as the pause state.
     */
    public constructor(
        first: Any?,
        second: Serializable,
        third: Serializable,
        fourth: Any?,
        argument: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int,
    ) : this(kind, sixth) {
        valueJ = first
        valueK = second
        valueL = third
        valueM = fourth
        valueI = argument
        valueN = fifth
    }

    /**
     * The request lands in valueO; expected may be null, and runReconcile treats null as different
     * from any current value.
     */
    public constructor(
        controller: x.t1_2,
        expected: x.d2_2?,
        request: x.q1_2,
    ) : this(5, request) {
        valueL = controller
        valueM = expected
    }

    /**
     * Only kinds 0 and 3 use the receiver, as a flow collector; any kind outside 0 to 5 falls
     * through to runDrain.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? =
        when (kind) {
            0 -> runWatcher(receiver as FlowCollector<Any?>)
            1 -> runImageLoad()
            2 -> runImageReady()
            3 -> runObserver(receiver as FlowCollector<Float>)
            4 -> runRestore()
            5 -> runReconcile()
            else -> runDrain()
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runWatcher(collector: FlowCollector<Any?>) {
        val readSet = i1.c0_2<Any>()
        val readObserver = b3.a_2(9, readSet)
        // The channel is unbounded, so the apply observer can push a change set without
        // suspending.
        val appliedChanges = Channel<Set<Any?>>(Channel.UNLIMITED)
        val applyObserver = c2.r0_2(3, appliedChanges)
        p2.m_2.f(p2.l_2.j)
        synchronized(p2.m_2.b) {
            p2.m_2.g = (p2.m_2.g as Collection<Any?>) + applyObserver
        }
        // The handle is disposed in the finally block, so the observer is removed when collection
        // is cancelled.
        val unregister = b1.d_2(11, applyObserver)
        try {
            val block = valueO as () -> Any?

            // Runs the block inside a nested snapshot so that its state reads land in readSet.
            fun readValue(): Any? {
                val snapshot = p2.m_2.k().t(readObserver)
                try {
                    val previous = snapshot.j()
                    try {
                        return block()
                    } finally {
                        // The previous snapshot is restored before the nested one is disposed,
                        // keeping the thread's current snapshot valid.
                        p2.g_2.p(previous)
                    }
                } finally {
                    snapshot.c()
                }
            }

            var lastValue = readValue()
            // The first value is emitted unconditionally.
            collector.emit(lastValue)
            while (true) {
                var found = false
                var changed: Set<Any?>? = appliedChanges.receive()
                while (changed != null) {
                    found = found || containsAny(readSet, changed)
                    // After one blocking receive, tryReceive drains queued sets without
                    // suspending, so a burst of changes causes one re-evaluation.
                    changed = appliedChanges.tryReceive().getOrNull()
                }
                if (found) {
                    // The read set is cleared so that only reads from the newest run decide the
                    // next match.
                    readSet.b()
                    val newValue = readValue()
                    // An equal result is not re-emitted.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(newValue)
                    }
                }
            }
        } finally {
            unregister.d()
        }
    }

    // Walks the set's slot groups and reports whether any stored element is in changed.
    private fun containsAny(readSet: i1.c0_2<Any>, changed: Set<Any?>): Boolean {
        val elements = readSet.b
        val metadata = readSet.a
        // Each long holds eight one-byte slot markers; element index is group times 8 plus slot,
        // and groups 0 through size minus 2 are scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return false
        var group = 0
        while (true) {
            var word = metadata[group]
            // Groups whose slots are all empty or deleted are skipped.
            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // With lastIndex 3, group 2 gives (2-3).inv() = 0, so 8 slots; group 3 gives
                // 0.inv() = -1, and ushr 31 yields 1, so 7 slots.
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    // A marker byte below 128 marks an occupied slot.
                    if ((word and 0xffL) < 128L && changed.contains(elements[(group shl 3) + slot])) {
                        return true
                    }
                    word = word shr 8
                }
                if (slotCount != 8) return false
            }
            if (group == lastIndex) return false
            group++
        }
    }

    /**
     * The three ObjectRef holders are unwrapped when this runs, so the call sees whatever elements
     * were assigned by then.
     */
    private suspend fun runImageLoad(): Any? =
        f7.g_2.a(
            valueJ as f7.g_2,
            (valueK as Ref.ObjectRef<*>).element as e7.m_2,
            (valueL as Ref.ObjectRef<*>).element as a7.b_2,
            valueM as k7.i_2,
            valueI,
            (valueN as Ref.ObjectRef<*>).element as k7.m_2,
            valueO as a7.c_2,
        )

    private suspend fun runImageReady(): k7.o_2 {
        val engine = valueJ as f7.g_2
        val request = valueK as k7.i_2
        val result = f7.g_2.b(engine, request, valueI, valueL as k7.m_2, valueM as a7.c_2) as f7.a_2
        val callbacks = engine.b
        // Component callbacks are registered once, guarded by h being null, while g still yields a
        // loader; otherwise callbacks.b() runs instead.
        synchronized(callbacks) {
            val imageLoader = callbacks.g.get() as a7.i_2?
            if (imageLoader != null) {
                if (callbacks.h == null) {
                    val context = imageLoader.a
                    callbacks.h = context
                    context.registerComponentCallbacks(callbacks)
                }
            } else {
                callbacks.b()
            }
        }
        val memoryCacheService = engine.d
        val cacheKey = valueN as i7.a_2?
        var cached = false
        // The bitmap is stored in the memory cache only when request.n.h is set, a memory cache
        // and key exist, and the drawable is a BitmapDrawable with a bitmap.
        if (request.n.h) {
            val memoryCache = (memoryCacheService.h as a7.i_2).c.value as i7.c_2?
            if (memoryCache != null && cacheKey != null) {
                val bitmap = (result.a as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.b
                    val diskCacheKey = result.d
                    // The disk cache key is recorded only when present.
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    val keyExtras = p6_2.b(cacheKey.h)
                    memoryCache.a.a(i7.a_2(cacheKey.g, keyExtras), bitmap, p6_2.b(extras))
                    cached = true
                }
            }
        }
        val chain = valueO as f7.i_2?
        return k7.o_2(
            result.a,
            request,
            result.c,
            if (cached) cacheKey else null,
            result.d,
            result.b,
            chain != null && chain.h,
        )
    }

    private suspend fun runObserver(collector: FlowCollector<Float>) {
        val resolver = valueK as ContentResolver
        val observer = valueM as d3_2
        // The observer is registered before the loop and removed in finally, whether the channel
        // closes or the coroutine is cancelled.
        resolver.registerContentObserver(valueL as Uri, false, observer)
        try {
            // Each element is only a wake-up signal; the scale is re-read from settings,
            // defaulting to 1 when unset.
            for (ignored in valueN as ReceiveChannel<*>) {
                val animationScale = Settings.Global.getFloat(
                    (valueO as Context).contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f
                )
                collector.emit(animationScale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    private suspend fun runRestore() {
        val pauseState = valueI as MutableState<Boolean>
        // The pause state stays true while the suspending restore runs.
        setStateValue(pauseState, true)

        val driveVaultSyncManager: DriveVaultSyncManager = (valueJ as AppContainer).syncManager
        val restoreVaultFromDrive = driveVaultSyncManager.restoreVaultFromDrive(valueK as String)

        // Any result other than Success counts as failure and picks the failure message.
        val succeeded = restoreVaultFromDrive is DriveSyncResult.Success
        setStateValue(valueN as MutableState<Boolean>, !succeeded)
        (valueO as MutableState<String?>).value = (if (succeeded) valueL else valueM) as String

        setStateValue(pauseState, false)
    }

    private suspend fun runReconcile() {
        val controller = valueL as x.t1_2
        val request = valueO as x.q1_2
        var enqueue = true
        val current = controller.d
        // If a current target exists and differs from expected, the request is dispatched at once
        // with a completion handler; otherwise it is queued.
        if (current != null && (valueM as x.d2_2?) != current) {
            val deferred = x.t1_2.a(controller, request, current)
            deferred.invokeOnCompletion(p7.i_2(controller, deferred, request, current, 2))
            enqueue = false
        }
        if (!enqueue) return
        // The queue is shared with runDrain and is guarded by the same mutex.
        controller.c.withLock {
            controller.e.add(request)
        }
        if (de.c(3, "CXCP")) {
            Objects.toString(request)
        }
    }

    private suspend fun runDrain() {
        val controller = valueO as x.t1_2
        // Draining happens only when a current target exists and its b() check passes.
        val current = controller.d ?: return
        if (!current.b()) return
        controller.c.withLock {
            while (controller.e.isNotEmpty()) {
                // A null poll is skipped, and the loop ends once the queue is empty.
                val request = controller.e.poll() as x.q1_2? ?: continue
                val deferred = x.t1_2.a(controller, request, current)
                deferred.invokeOnCompletion(p7.i_2(controller, deferred, request, current, 2))
            }
        }
    }
}
