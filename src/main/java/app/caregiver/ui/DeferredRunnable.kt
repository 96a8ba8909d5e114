/*
 * A Runnable that holds six untyped arguments and picks its work by the integer kind when run.
 * Kind 0 gets a ProcessCameraProvider from a future, binds a new preview and a given use case to
 * the back camera on a lifecycle owner, and writes the bound Camera into a Compose state. Any
 * other kind passes its arguments on to EntryHandler.handleEntry.
 */
package app.caregiver.ui

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.handlers.EntryHandler
import app.keys.EntryKey
import app.nodes.EntryNode
import com.google.common.util.concurrent.ListenableFuture

/**
 * Each slot is cast to whatever type the chosen branch expects. In kind 0 a wrong argument inside
 * runCatching only sets the error flag. In the other branch a wrong argument throws from run.
 */
internal class DeferredRunnable(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
    private val sixth: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Binds the preview and the extra use case to the back camera; flags an error when binding fails
                runCatching {
                    // get() blocks until the provider future completes. A failed future throws
                    // here, and the error flag is set.
                    val provider = (second as ListenableFuture<*>).get() as ProcessCameraProvider
                    val preview = Preview.Builder().build().apply { setSurfaceProvider((first as PreviewView).surfaceProvider) }
                    // Unbinding first means the preview and use case replace anything this
                    // provider had bound before.
                    provider.unbindAll()
                    (fifth as MutableState<Camera?>).value =
                        provider.bindToLifecycle(third as LifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, fourth as UseCase)
                }.onFailure {
                    (sixth as MutableState<Boolean>).value = true
                }
            }
            else -> {
                (first as EntryHandler).handleEntry(second as EntryNode, third as EntryNode, fourth as EntryKey, fifth as EntryKey, sixth as Map.Entry<*, *>)
            }
        }
    }
}
