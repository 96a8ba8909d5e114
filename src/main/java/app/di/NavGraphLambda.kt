/*
 * Implements one callback whose behaviour is chosen by `type`, with the four untyped slots cast
 * differently in each branch. Type 0 fills a RouteGraphBuilder with every destination, each
 * wrapping its screen object in a ContentLambda. Type 1 builds a camera PreviewView and defers
 * camera setup until the ProcessCameraProvider future resolves on the main thread. Any other type
 * receives the outcome of a capture and either relaunches a reset routine or settles the request's
 * result. The slots must hold the types each branch casts to, or invoke throws ClassCastException.
 */
package app.di

import android.content.Context
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavType
import androidx.navigation.navArgument
import camera.StateException
import capture.CaptureRequest
import capture.CaptureSession
import capture.CaptureTarget
import lambdas.ContentLambda
import navigation.RouteController
import navigation.RouteGraphBuilder
import runtime.ResetRoutine
import app.caregiver.ui.DeferredRunnable
import tasks.ResultSource
import tasks.TaskLaunch
import util.RouteBuilders
import java.util.concurrent.CancellationException

/**
 * Builds the navigation graph, creates the camera preview view, or completes a
 * capture result, depending on [type].
 */
class NavGraphLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Int,
) : Function1<Any?, Any?> {
    /**
     * The meaning of arg depends on type: a RouteGraphBuilder for 0, a Context for 1, and a
     * nullable Throwable otherwise. Types 0 and the default branch return Unit, while type 1
     * returns the configured PreviewView, since run yields the value of also, which is the view
     * itself.
     */
    override operator fun invoke(arg: Any?): Any? =
        when (type) {
            0 -> {
                // The four slots are only cast here, so a mismatched constructor call fails on the
                // first invoke rather than at construction.
                val container = first as AppContainer
                val controller = second as RouteController
                val onHomeAction = third as () -> Unit
                val onHowItWorksAction = fourth as () -> Unit
                val graph = arg as RouteGraphBuilder
                // HomeRoute is the one destination built with the home action callback; the other
                // container-backed screens go through RouteScreen.
                val home = HomeRoute(container, controller, onHomeAction)
                RouteBuilders.addDestination(graph, "home", null, ContentLambda(2029240225, home, true), 254)
                // Each RouteScreen built from the container and controller gets a distinct
                // integer, ten values from 0 to 9 across these destinations.
                val addMedication = RouteScreen(container, controller, 4)
                RouteBuilders.addDestination(graph, "add_medication", null, ContentLambda(1304743242, addMedication, true), 254)
                val medications = RouteScreen(container, controller, 5)
                RouteBuilders.addDestination(graph, "medications", null, ContentLambda(1607630633, medications, true), 254)
                // The {medId} placeholder in the route is declared as a String argument; this is
                // the only destination given an argument list, all others pass null.
                val arguments = listOf(navArgument("medId") { type = NavType.StringType })
                val medication = RouteScreen(container, controller, 6)
                RouteBuilders.addDestination(graph, "medication/{medId}", arguments, ContentLambda(1910518024, medication, true), 252)
                val settings = RouteScreen(container, controller, 7)
                RouteBuilders.addDestination(graph, "settings", null, ContentLambda(-2081561881, settings, true), 254)
                val caregiver = RouteScreen(container, controller, 8)
                RouteBuilders.addDestination(graph, "caregiver", null, ContentLambda(-1778674490, caregiver, true), 254)
                val history = RouteScreen(container, controller, 9)
                RouteBuilders.addDestination(graph, "history", null, ContentLambda(-1475787099, history, true), 254)
                // This destination uses the RouteScreen overload that takes the controller and the
                // how-it-works callback, without the container.
                val howItWorks = RouteScreen(controller, onHowItWorksAction)
                RouteBuilders.addDestination(graph, "how_it_works", null, ContentLambda(-1172899708, howItWorks, true), 254)
                // The privacy policy content is a RouteContentLambda that needs only the
                // controller.
                val privacyPolicy = RouteContentLambda(controller)
                RouteBuilders.addDestination(graph, "privacy_policy", null, ContentLambda(-870012317, privacyPolicy, true), 254)
                val paywall = RouteScreen(container, controller, 0)
                RouteBuilders.addDestination(graph, "paywall", null, ContentLambda(-567124926, paywall, true), 254)
                val profiles = RouteScreen(container, controller, 1)
                RouteBuilders.addDestination(graph, "profiles", null, ContentLambda(360044246, profiles, true), 254)
                val doctorReport = RouteScreen(container, controller, 2)
                RouteBuilders.addDestination(graph, "doctor_report", null, ContentLambda(662931637, doctorReport, true), 254)
                val backup = RouteScreen(container, controller, 3)
                RouteBuilders.addDestination(graph, "backup", null, ContentLambda(965819028, backup, true), 254)
                // The graph is mutated in place through RouteBuilders, so nothing is returned but
                // Unit.
                Unit
            }
            1 -> {
                val lifecycleOwner = first as LifecycleOwner
                val holder = second as ImageCapture
                val firstState = third as MutableState<*>
                val secondState = fourth as MutableState<*>
                (arg as Context).run {
                    val view = PreviewView(this)

                    view.also { previewView ->
                        previewView.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                        // FILL_CENTER scales the preview to fill the view and crops the overflow;
                        // COMPATIBLE makes PreviewView render through a TextureView.
                        previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                        val selector = CameraSelector.DEFAULT_BACK_CAMERA
                        // getInstance returns a future, so the provider cannot be used
                        // synchronously here; all binding work is deferred.
                        val providerFuture = ProcessCameraProvider.getInstance(this)
                        // DeferredRunnable receives the view, the pending future, the lifecycle
                        // owner, the ImageCapture use case and both states, and runs only once the
                        // future completes.
                        val binder = DeferredRunnable(0, previewView, providerFuture, lifecycleOwner, holder, firstState, secondState)
                        // Registering on the main executor makes the deferred work run on the main
                        // thread.
                        providerFuture.addListener(binder, ContextCompat.getMainExecutor(this))
                    }
                }
            }
            else -> {
                // This branch handles every type other than 0 and 1.
                val session = first as CaptureSession
                val source = second as ResultSource
                val request = third as CaptureRequest
                val target = fourth as CaptureTarget
                (arg as Throwable?).run {
                    // A StateException with code 3 does not settle the request here; a
                    // ResetRoutine is launched on the session host's scope with the session,
                    // target and request, leaving the result pending.
                    if (this is StateException && code == 3) {
                        TaskLaunch.start(session.host.scope, null, null, ResetRoutine(session, target, request, null), 3)
                    } else {
                        val result = request.result
                        if (this != null) {
                            // CancellationException is tested first so cancellation is reported as
                            // cancel rather than as an ordinary failure.
                            if (this is CancellationException) {
                                result.cancel(this)
                            } else {
                                result.fail(this)
                            }
                        } else {
                            // On success the result is completed with the value the source holds
                            // at this moment.
                            result.complete(source.currentValue())
                        }
                    }
                }
                Unit
            }
        }
}
