/*
 * Holds four untyped slots whose meaning depends on which constructor filled them, and each method
 * casts them back to the types it expects. The Paint constructor backs the paint setters and
 * getters, which translate integer codes into Paint enums and back. The ScopeHolder constructor
 * backs resolve, which launches a ResolveBlock carrying the completer, graph config, mode and
 * options. The component constructor backs get, where mode selects which camera object to build
 * from the scope component and the provider bundle.
 */
package app.camera.core

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.fragment.app.r0_2
import app.page.CameraStateTracker
import app.page.CameraThreads
import app.page.Condition
import app.page.DefaultCapturePipeline
import app.page.DeferredCaptureRunner
import app.page.FlashControl
import app.page.MeteringControl
import app.page.RequestControl
import app.page.SessionStateControl
import app.page.StillCaptureController
import app.page.StillCapturePipeline
import app.page.SurfaceSessionManager
import app.page.TorchControl
import app.page.UseCaseGraphConfig
import app.support.Checks
import buffers.BufferPolicy
import compat.CameraQuirks
import continuation.ExecutionContext
import core.CameraDescriptor
import coroutines.CoroutineCalls
import coroutines.ScopeHandle
import di.ProviderBundle
import fixes.SurfaceRecreation
import futures.CompleterResolver
import futures.ResultCompleter
import graph.CameraAppComponent
import graph.CameraConfigModule
import graph.CameraScopeComponent
import graph.CameraStateHolder
import graph.ConfigCallback
import graphics.BlendModeHelper
import graphics.FilterWrapper
import graphics.PaintConversions
import injection.ValueSource
import lambdas.IndexedLambda
import logging.Logger
import pipe.CameraStateAdapter
import pipe.CaptureRequestControl
import pipe.RequestListener
import pipe.RequestOptions
import pipe.ResolveBlock
import pipe.SessionConfigAdapter
import provision.InstanceProvider
import scopes.ScopeHolder
import sessionproc.SessionProcessorRef
import vision.text.internal.LazyValues
import workaround.Defaults
import workaround.FlashStrategy
import workaround.SurfaceWorkaround
import workaround.TorchCorrectionPipeline
import zoom.ZoomCalculator
import kotlin.math.round

/** Paint wrapper, completer resolver and dependency provider, depending on how it was constructed. */
class SwitchingProvider : CompleterResolver, InstanceProvider {
   /**
    * paint holds a Paint, ScopeHolder, DataStream or CameraAppComponent, and shader holds a graph
    * config, buffer policy, scope component or the last Shader set, depending on the constructor.
    */
   @JvmField val paint: Any?
   @JvmField var shader: Any?
   @JvmField var mode: Int
   /**
    * mode is the cached blend-mode code in the Paint form and the selector for get in the
    * component form; extra holds options, an execution context, the provider bundle or the last
    * FilterWrapper set.
    */
   @JvmField var extra: Any?

   constructor(paint: ScopeHolder?, shader: UseCaseGraphConfig?, mode: Int, extra: RequestOptions?) {
      // This is the form read by resolve.
      this.paint = paint
      this.shader = shader
      this.mode = mode
      this.extra = extra
   }

   constructor(paint: Paint?) {
      this.paint = paint
      this.shader = null
      // The blend-mode cache starts at 3, so a first setBlendMode(3) leaves the Paint untouched.
      this.mode = 3
      this.extra = null
   }

   constructor(mode: Int, paint: DataStream?, extra: ExecutionContext?, shader: BufferPolicy?) {
      this.paint = paint
      this.mode = mode
      this.shader = shader
      this.extra = extra
   }

   constructor(paint: CameraAppComponent?, shader: CameraScopeComponent?, extra: ProviderBundle?, mode: Int) {
      // This is the form read by get: the app component, the scope component and the bundle of
      // providers, with mode naming the product.
      this.paint = paint
      this.shader = shader
      this.extra = extra
      this.mode = mode
   }

   /**
    * Reports the cap as 0 for BUTT, 1 for ROUND and 2 for SQUARE, matching the codes
    * setStrokeCapStyle accepts.
    */
   fun strokeCapCode(): Int {
      val paint = this.paint as Paint
      return when (paint.getStrokeCap()) {
         Paint.Cap.ROUND -> 1
         Paint.Cap.SQUARE -> 2
         else -> 0
      }
   }

   /**
    * Reports the join as 0 for MITER, 1 for ROUND and 2 for BEVEL, matching setStrokeJoinStyle.
    */
   fun strokeJoinCode(): Int {
      val paint = this.paint as Paint
      return when (paint.getStrokeJoin()) {
         Paint.Join.ROUND -> 1
         Paint.Join.BEVEL -> 2
         else -> 0
      }
   }

   fun setAlphaFraction(alpha: Float) {
      val paint = this.paint as Paint
      // Scales a 0..1 fraction to the 0..255 alpha range with rounding, for example 0.2 gives 51.
      paint.setAlpha(round(255.0F * alpha).toInt());
   }

   fun setBlendMode(mode: Int) {
      // The Paint is updated only when the code differs from the cached mode, so mode must stay in
      // step with the Paint's real blend setting.
      if (this.mode == mode) {
         return
      } else {
         this.mode = mode
         val paint: Paint = this.paint as Paint
         // API 29 and later set a BlendMode; older releases get a PorterDuff xfermode converted
         // from the same code.
         if (Build.VERSION.SDK_INT >= 29) {
            BlendModeHelper.setBlendMode(paint, mode)
         } else {
            paint.setXfermode(PorterDuffXfermode(PaintConversions.toPorterDuffMode(mode)))
         }
      }
   }

   /**
    * Launches a ResolveBlock in the stored scope with the completer, graph config, mode and
    * options, and returns whatever launchDefault returns.
    */
   override fun resolve(completer: ResultCompleter?): Any? {
      return CoroutineCalls.launchDefault(
         this.paint as ScopeHandle?,
         null,
         null,
         ResolveBlock(completer, null, this.shader as UseCaseGraphConfig?, this.mode, this.extra as RequestOptions?),
         3
      )
   }

   fun setColorArgb(color: Long) {
      val paint = this.paint as Paint
      // PaintConversions turns the Long colour into the ARGB int the Paint takes.
      paint.setColor(PaintConversions.toArgb(color))
   }

   fun setColorFilter2(filter: FilterWrapper?) {
      // The wrapper is kept in extra while the Paint receives only its native filter; a null
      // wrapper clears the Paint's filter.
      this.extra = filter;
      val paint = this.paint as Paint
      var nativeFilter: ColorFilter? = null
      if (filter != null) {
         nativeFilter = filter.nativeFilter
      }

      paint.setColorFilter(nativeFilter)
   }

   // Builds the dependency selected by mode.
   override fun get(): Any? {
      // Each branch pulls instances from bundle providers and scope-component providers; several
      // dependencies are passed on as providers rather than resolved here.
      val component = this.paint as CameraAppComponent?
      val bundle = this.extra as ProviderBundle?
      val scope = this.shader as CameraScopeComponent?
      val mode = this.mode
      return when (mode) {
         0 -> {
            // Mode 0 builds a UseCaseGraphConfig and requires the empty provider to return null,
            // throwing ClassCastException otherwise.
            val stateHolder = (bundle!!.stateHolderProvider as InstanceProvider).get() as CameraStateHolder?
            val threads = scope!!.threadsProvider.get() as CameraThreads?
            if ((bundle.emptyProvider as InstanceProvider).get() != null) {
               throw ClassCastException()
            }
            val condition = (bundle.conditionProvider as InstanceProvider).get() as Condition?
            val controlProvider = bundle.controlProvider as InstanceProvider?
            val sessionConfigAdapterProvider = bundle.sessionConfigAdapterProvider as InstanceProvider?
            val sessionProvider = bundle.sessionProvider as InstanceProvider?
            UseCaseGraphConfig(stateHolder, threads, condition, controlProvider, sessionConfigAdapterProvider, sessionProvider)
         }
         // Mode 1 builds a CameraStateHolder with two ConfigCallbacks over the same module, tagged
         // 0 and 1; the isLoggable result for tag CXCP is discarded.
         1 -> {
            val module = bundle!!.configModule as CameraConfigModule
            val adapter = scope!!.cameraStateAdapterProvider.get() as CameraStateAdapter
            Logger.isLoggable(3, "CXCP")
            val primaryCallback = ConfigCallback(module, 0)
            val secondaryCallback = ConfigCallback(module, 1)
            val pipeState = module.pipeState
            CameraStateHolder(primaryCallback, adapter, pipeState, secondaryCallback)
         }
         // Mode 2 provides null.
         2 -> null
         3 -> {
            val runnerSource = bundle!!.runnerSourceProvider as InstanceProvider?
            val threads = scope!!.threadsProvider.get() as CameraThreads?
            DeferredCaptureRunner(runnerSource, threads)
         }
         // Mode 4 reads the camera descriptor from the component's module; modes 4 and 10 are the
         // only branches that touch component.
         4 -> StillCaptureController(
            bundle!!.sessionProvider as InstanceProvider?,
            bundle.capturePipelineProvider as InstanceProvider?,
            (bundle.stateHolderProvider as InstanceProvider).get() as CameraStateHolder?,
            bundle.controlProvider as InstanceProvider?,
            scope!!.threadsProvider.get() as CameraThreads?,
            component!!.module.cameraDescriptor as CameraDescriptor?
         )
         5 -> {
            val implProvider: ValueSource = bundle!!.capturePipelineImplProvider as InstanceProvider
            val torchCorrectionProvider: ValueSource = bundle.capturePipelineTorchCorrectionProvider as InstanceProvider
            // The TorchCorrectionPipeline.enabled flag picks one provider, and only that
            // provider's get is called.
            if (TorchCorrectionPipeline.enabled) {
               torchCorrectionProvider.get() as StillCapturePipeline
            } else {
               implProvider.get() as StillCapturePipeline
            }
         }
         // Mode 6 assembles a DefaultCapturePipeline whose flash strategy depends on the camera
         // quirks.
         6 -> {
            val captureControl = (bundle!!.captureRequestControlProvider as InstanceProvider).get() as CaptureRequestControl?
            val metering = scope!!.meteringControlProvider.get() as MeteringControl?
            val flash = scope.flashControlProvider.get() as FlashControl?
            val torch = scope.torchControlProvider.get() as TorchControl?
            val threads = scope.threadsProvider.get() as CameraThreads?
            val sessionState = scope.sessionStateProvider.get() as SessionStateControl?
            val quirks = scope.cameraQuirksProvider.get() as CameraQuirks
            val metadata = scope.metadataSource.metadata()
            val zoomCalculator = scope.zoomCalculatorProvider.get() as ZoomCalculator
            val flashStrategy: FlashStrategy
            // With UseTorchAsFlashQuirk present, a fresh r0_2 is filled with the quirks, metadata
            // and zoom calculator; otherwise the shared default flash strategy is used.
            if (quirks.quirks().contains(UseTorchAsFlashQuirk::class.java)) {
               val torchAsFlash = r0_2()
               flashStrategy = torchAsFlash
               torchAsFlash.g = quirks
               torchAsFlash.h = metadata
               torchAsFlash.i = zoomCalculator
               // The lazy value wraps an IndexedLambda bound to this same strategy object, so the
               // strategy refers back to itself.
               torchAsFlash.j_2 = LazyValues.create(IndexedLambda(18, flashStrategy))
            } else {
               flashStrategy = Defaults.defaultFlash
            }
            val requestControl = scope.requestControlProvider.get() as RequestControl?
            val pipelineProvider = bundle.capturePipelineProvider as InstanceProvider?
            val stateHolder = (bundle.stateHolderProvider as InstanceProvider).get() as CameraStateHolder?
            DefaultCapturePipeline(captureControl, metering, flash, torch, threads, sessionState, flashStrategy, requestControl, pipelineProvider, stateHolder)
         }
         // Mode 7 builds the CaptureRequestControl that mode 6 obtains through the bundle's
         // provider.
         7 -> {
            val requestControl = scope!!.requestControlProvider.get() as RequestControl?
            val stateHolder = (bundle!!.stateHolderProvider as InstanceProvider).get() as CameraStateHolder?
            val requestListener = scope.requestListenerProvider.get() as RequestListener?
            val threads = scope.threadsProvider.get() as CameraThreads?
            val captureConfig = scope.captureConfig()
            CaptureRequestControl(requestControl, stateHolder, requestListener, threads, captureConfig)
         }
         // Mode 8 builds a CameraStateTracker from the state holder and the scope's capture
         // config.
         8 -> {
            val stateHolder = (bundle!!.stateHolderProvider as InstanceProvider).get() as CameraStateHolder?
            val captureConfig = scope!!.captureConfig()
            CameraStateTracker(stateHolder, captureConfig)
         }
         // Mode 9 takes the impl provider, the same one mode 5 asks when the torch-correction flag
         // is off.
         9 -> TorchCorrectionPipeline(
            scope!!.requestControlProvider.get() as RequestControl?,
            bundle!!.capturePipelineImplProvider as InstanceProvider?,
            scope.threadsProvider.get() as CameraThreads?,
            scope.flashControlProvider.get() as FlashControl?
         )
         // Mode 10 requires a non-null session processor from the component's module, checked
         // before any quirk is read.
         10 -> {
            val threads = scope!!.threadsProvider.get() as CameraThreads?
            val sessionProcessor = component!!.module.sessionProcessor as SessionProcessorRef?
            Checks.requireNotNull(sessionProcessor)
            val quirks = scope.cameraQuirksProvider.get() as CameraQuirks
            val quirkSet = quirks.quirks()
            // Any one of the three surface quirks selects a new SurfaceRecreation; with none
            // present, the shared default workaround is used.
            val surfaceWorkaround: SurfaceWorkaround =
               if (!quirkSet.contains(ConfigureSurfaceToSecondarySessionFailQuirk::class.java)
                  && !quirkSet.contains(PreviewOrientationIncorrectQuirk::class.java)
                  && !quirkSet.contains(TextureViewIsClosedQuirk::class.java)
               ) Defaults.defaultSurfaceWorkaround else SurfaceRecreation()
            val adapter = (bundle!!.sessionConfigAdapterProvider as InstanceProvider).get() as SessionConfigAdapter?
            SurfaceSessionManager(threads, sessionProcessor, surfaceWorkaround, adapter)
         }
         // Mode 11 returns the module's provided config as is; any other mode throws an
         // AssertionError carrying the mode.
         11 -> (bundle!!.configModule as CameraConfigModule).providedConfig
         else -> throw AssertionError(mode)
      }
   }

   fun setFilterBitmap2(filterBitmap: Int) {
      val enabled: Boolean
      // Any nonzero value enables bitmap filtering, so 2 behaves like 1.
      if (filterBitmap != 0) {
         enabled = true
      } else {
         enabled = false
      }

      val paint = this.paint as Paint
      paint.setFilterBitmap(enabled);
   }

   fun setShader2(shader: Shader?) {
      // The shader is kept in the shader field as well as set on the Paint.
      this.shader = shader;
      val paint = this.paint as Paint
      paint.setShader(shader);
   }

   fun setStrokeCapStyle(style: Int) {
      val paint: Paint = this.paint as Paint
      val cap: Paint.Cap
      // 2 gives SQUARE and 1 gives ROUND; 0 and any unknown code fall back to BUTT.
      if (style == 2) {
         cap = Paint.Cap.SQUARE
      } else if (style == 1) {
         cap = Paint.Cap.ROUND
      } else if (style == 0) {
         cap = Paint.Cap.BUTT
      } else {
         cap = Paint.Cap.BUTT
      }

      paint.setStrokeCap(cap);
   }

   fun setStrokeJoinStyle(style: Int) {
      val paint: Paint = this.paint as Paint
      val join: Paint.Join
      // 0 and unknown codes give MITER, 2 gives BEVEL and 1 gives ROUND.
      if (style == 0) {
         join = Paint.Join.MITER
      } else if (style == 2) {
         join = Paint.Join.BEVEL
      } else if (style == 1) {
         join = Paint.Join.ROUND
      } else {
         join = Paint.Join.MITER
      }

      paint.setStrokeJoin(join);
   }

   fun setStrokeWidth2(width: Float) {
      val paint = this.paint as Paint
      paint.setStrokeWidth(width);
   }

   fun setPaintStyle(style: Int) {
      val paint: Paint = this.paint as Paint
      val paintStyle: Paint.Style
      // Only code 1 selects STROKE; every other code, including 2, gives FILL, so FILL_AND_STROKE
      // is never set here.
      if (style == 1) {
         paintStyle = Paint.Style.STROKE
      } else {
         paintStyle = Paint.Style.FILL
      }

      paint.setStyle(paintStyle);
   }
}
