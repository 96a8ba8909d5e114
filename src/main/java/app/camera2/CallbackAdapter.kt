/*
 * Adapts one object to several callback interfaces, with the behaviour of each callback chosen by
 * the integer kind and the target cast to the type that kind expects. A kind paired with the wrong
 * target fails with ClassCastException at the cast. Image callbacks count frames, hand them to a
 * capture node, or keep a small buffer of frames whose focus, exposure and white balance have
 * settled. attachCompleter stores a future completer in the target and returns a debug label. The
 * shutdown branch (kind 6) builds a second adapter of kind 10, so the repository's deinit future
 * completes through that adapter's completer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera2

import android.content.Context
import android.util.Log
import androidx.room.a_2
import androidx.room.z0_2
import app.async.FutureFunction
import app.async.ImmediateResult
import app.camera.Cache
import app.camera.Counter
import app.camera.Image
import app.camera.Manager
import app.camera.Payload
import app.camera.Sink
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState as BalanceState
import androidx.camera.core.impl.CameraCaptureMetaData.AeState as ExposureState
import androidx.camera.core.impl.CameraCaptureMetaData.AfState as Focus
import app.capture.Reader
import app.capture.ReaderListener
import app.capture.Repository
import app.close.Cancel
import app.collections.CollectionUtil
import kotlinx.coroutines.CompletableDeferred as Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as Config
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
import androidx.sqlite.db.SupportSQLiteOpenHelper as Helper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper as FrameworkHelper
import app.events.Action
import app.events.Remover
import app.fetch.Fetch
import app.func.Mapping
import app.future.AsyncResult
import app.futures.DirectExecutor
import app.futures.FutureBuilder
import app.node.Holder
import app.output.Output
import app.output.Settable
import app.pipe.Pipe
import app.pipe.Pool
import app.preview.Surface
import app.registry.Registry
import app.request.PendingCapture
import app.resolve.Completer
import app.resolve.Resolver
import app.result.ResultCallback
import app.worker.MutableState
import app.worker.Logger
import app.wrap.Flash
import app.wrap.Tag

class CallbackAdapter(val kind: Int, val target: Any) : ResultCallback,
    FutureFunction, Mapping, Resolver, Sink,
    ReaderListener, Factory {
    /**
     * Kind 8 counts and forwards, kind 9 feeds the capture node, and every other kind feeds the
     * pool's small frame buffer.
     */
    override fun onImageAvailable(reader: Reader) {
        when (kind) {
            8 -> {
                val counter = target as Counter
                // The pending count is raised under the counter's lock before processing starts,
                // so the count already includes this image while process runs.
                synchronized(counter.lock) {
                    counter.pendingCount++
                }
                counter.process(reader)
            }
            9 -> {
                val holder = target as Holder
                try {
                    // acquireLatestImage may throw IllegalStateException, which is handled below
                    // the same way as a null image but keeps the exception as the cause.
                    val imageProxy = reader.acquireLatestImage()

                    Logger.isLoggable(3, "CaptureNode")
                    if (imageProxy != null) {
                        holder.onImageReady(imageProxy)
                    } else {
                        // A null image fails only the pending request, with error code 2. When no
                        // request is pending, nothing is reported.
                        val requestResponse = holder.pendingRequest as PendingCapture?
                        if (requestResponse != null) {
                            val requestId =
                                requestResponse.requestId
                            val result =
                                app.request.Result(
                                    requestId,
                                    app.camera.Error("Failed to acquire latest image", 2, null)
                                )
                            holder.onFailure(result)
                        }
                    }
                } catch (ex: IllegalStateException) {
                    val requestResponse = holder.pendingRequest as PendingCapture?
                    if (requestResponse != null) {
                        val requestId =
                            requestResponse.requestId
                        val result =
                            app.request.Result(
                                requestId,
                                app.camera.Error("Failed to acquire latest image", 2, ex)
                            )
                        holder.onFailure(result)
                    }
                }
            }
            else -> {
                val pool = target as Pool
                try {
                    val imageProxy = reader.acquireLatestImage()
                    if (imageProxy != null) {
                        val cache =
                            pool.imageBuffer
                        val imageInfo = imageProxy.imageInfo()
                        var oldestImage: Any? = null
                        val cameraCaptureResult =
                            (imageInfo as? Tag)?.captureResult
                        // A frame is kept only when it carries a Tag capture result, focus is
                        // locked or passively focused, and both exposure and white balance are
                        // converged; any other frame is closed at once.
                        if (cameraCaptureResult != null && ((cameraCaptureResult.focusState() == Focus.LOCKED_FOCUSED || cameraCaptureResult.focusState() == Focus.PASSIVE_FOCUSED) && (cameraCaptureResult.exposureState() == ExposureState.CONVERGED && cameraCaptureResult.balanceState() == BalanceState.CONVERGED))) {
                            synchronized(cache.lock) {
                                // The buffer is capped at three. With three frames held, the
                                // oldest is removed before the new one goes to the front, so the
                                // size goes 3 → 2 → 3.
                                if (cache.images.size >= 3) {
                                    oldestImage = cache.removeOldest()
                                }
                                cache.images.addFirst(imageProxy)
                            }
                            // The evicted frame is closed only when cache.closer is set, and the
                            // close happens outside the lock.
                            if (cache.closer == null || oldestImage == null) return

                            val originalImageProxy = oldestImage as Image
                            originalImageProxy.close()
                        } else {
                            // Frames that fail the settle check are closed here, which returns
                            // their buffers to the reader.
                            imageProxy.close()
                        }
                    }
                } catch (ex: IllegalStateException) {
                    if (Logger.isLoggable(6, "CXCP")) Log.e("CXCP", "Failed to acquire latest image")
                }
            }
        }
    }

    override fun apply(input: Any?): AsyncResult =
        (target as a_2).c(input) as AsyncResult

    override fun submit(payload: Payload) {
        (target as Sink).submit(payload)
    }

    /**
     * A null or empty database name is rejected before any helper is built. The two true flags are
     * passed straight to FrameworkSQLiteOpenHelper.
     */
    override fun create(config: Config): Helper {
        val context = target as Context
        val name = config.name
        val callback = config.callback
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkHelper(context, name, callback, true, true)
    }

    /**
     * Copy-on-write removal: a new list is built and assigned under Registry.LOCK, so anyone
     * iterating the old list never sees it change.
     */
    fun unregister() {
        val remover = target as Remover
        synchronized(Registry.LOCK) {
            val callbacks =
                Registry.callbacks as Iterable<*>
            // The capacity hint comes from CollectionUtil.sizeOrDefault, with 10 as the default.
            val n = CollectionUtil.sizeOrDefault(
                callbacks,
                10
            )
            val newCallbacks = ArrayList<Any?>(n)
            // only the first entry equal to the remover is dropped
            var alreadySkipped = false
            for (callback in callbacks) {
                var keep = true
                // Matching uses equals, not identity.
                if (!alreadySkipped && callback == remover) {
                    alreadySkipped = true
                    keep = false
                }
                if (keep) {
                    newCallbacks.add(callback)
                }
            }
            Registry.callbacks =
                newCallbacks
        }
    }

    /**
     * Each branch hands the completer to its target and returns a label for the future.
     */
    override fun attachCompleter(completer: Completer): Any =
        when (kind) {
            4 -> {
                val surface = target as Surface
                surface.nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
            6 -> {
                // Shutdown first stops the lifecycle, then clears the rotation cache, then
                // de-initialises the camera repository.
                val manager = target as Manager
                manager.lifecycle.shutdown()
                // The lazy cache is cleared only if it already exists, so shutdown never creates
                // it just to empty it.
                if (manager.lazyCache.isInitialized()) {
                    val mRepository =
                        manager.lazyCache.value as Cache
                    synchronized(mRepository.lock) {
                        mRepository.orientationListener.disable()
                        mRepository.listeners.clear()
                        mRepository.rotation = -1
                    }
                }
                val mBaseUseCaseOfflineRepo =
                    manager.repository
                var cameraDevice: AsyncResult?
                synchronized(mBaseUseCaseOfflineRepo.lock) {
                    // With no cameras open, an existing deinit future is reused; otherwise an
                    // already-finished empty result is used.
                    if (mBaseUseCaseOfflineRepo.cameras.isEmpty()) {
                        val re =
                            mBaseUseCaseOfflineRepo.deinitFuture
                        cameraDevice = if (re == null) {
                            ImmediateResult.EMPTY
                        } else {
                            re
                        }
                    } else {
                        val closingFuture =
                            mBaseUseCaseOfflineRepo.deinitFuture
                        // The first shutdown creates the deinit future through a kind 10 adapter,
                        // which stores the completer in repository.deinitCompleter. Later
                        // shutdowns reuse that same future.
                        if (closingFuture == null) {
                            val adapter =
                                CallbackAdapter(
                                    10,
                                    mBaseUseCaseOfflineRepo
                                )
                            cameraDevice =
                                FutureBuilder.create(adapter)
                            mBaseUseCaseOfflineRepo.deinitFuture =
                                cameraDevice
                        } else {
                            cameraDevice = closingFuture
                        }
                        // Cameras move to releasingCameras before release, and each release future
                        // gets a listener that runs on the direct executor.
                        mBaseUseCaseOfflineRepo.releasingCameras.addAll(
                            mBaseUseCaseOfflineRepo.cameras.values
                        )
                        for (camera in mBaseUseCaseOfflineRepo.cameras.values) {
                            val closeFuture =
                                camera.release()
                            val remover =
                                z0_2(
                                    mBaseUseCaseOfflineRepo,
                                    21,
                                    camera
                                )
                            closeFuture.addListener(DirectExecutor.get(), remover)
                        }
                        // Clearing the map makes a later call take the no-cameras branch.
                        mBaseUseCaseOfflineRepo.cameras.clear()
                    }
                }
                // When the deinit future finishes, this listener runs on manager.executor with the
                // shutdown completer.
                val mDeviceStateCallback =
                    z0_2(
                        manager,
                        7,
                        completer
                    )
                (cameraDevice as AsyncResult).addListener(manager.executor, mDeviceStateCallback)
                "CameraX shutdownInternal"
            }
            10 -> {
                val repository = target as Repository
                synchronized(repository.lock) {
                    // The completer is stored under the repository lock, the same lock the kind 6
                    // branch holds while it creates this future.
                    repository.deinitCompleter = completer
                }
                "CameraRepository-deinit"
            }
            13 -> {
                val job = target as Job
                // The completer is driven from the job's completion handler.
                job.invokeOnCompletion(
                    a_2(
                        13,
                        completer
                    )::c
                )
                "Job.asListenableFuture"
            }
            14 -> {
                val pipe = target as Pipe
                // The fetch runs in the pipe's own coroutine scope and receives the completer.
                pipe.scope.launch {
                    Fetch(
                        pipe,
                        completer,
                        null,
                        8
                    )(this)
                }
                "FetchData for PipeCameraPresence0"
            }
            18 -> {
                val settable = target as Settable
                settable.completer = completer
                "SettableFuture hashCode: " + settable.hashCode()
            }
            else -> {
                val output = target as Output
                output.closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
        }

    /**
     * Kind 16 completes the flash under its lock and still completes when no listener is pending,
     * logging a warning first. Other kinds complete a CompletableDeferred with Unit, which has no
     * effect if it is already complete.
     */
    fun finish() {
        when (kind) {
            16 -> {
                val flash = target as Flash
                synchronized(flash.lock) {
                    if (flash.pendingListener == null) {
                        Logger.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
                    }
                    flash.complete()
                }
            }
            else -> (target as Deferred<Unit>).complete(Unit)
        }
    }

    /**
     * The state's value is read on every result, so the action current at that moment is the one
     * invoked.
     */
    override fun onResult(result: Any?) {
        ((target as MutableState<*>).value as Action).invoke(result)
    }

    override fun apply(input: Void?): Void? =
        (target as Cancel).call(input) as Void?
}
