// Plain declaration under an invented name for the camera pipe's bundle of providers that app/camera/core/SwitchingProvider's provider modes read; on no job's path, no behaviour.
package di

interface ProviderBundle {
   val stateHolderProvider: Any?
   val emptyProvider: Any?
   val conditionProvider: Any?
   val controlProvider: Any?
   val sessionConfigAdapterProvider: Any?
   val sessionProvider: Any?
   val configModule: Any?
   val runnerSourceProvider: Any?
   val capturePipelineProvider: Any?
   val capturePipelineImplProvider: Any?
   val capturePipelineTorchCorrectionProvider: Any?
   val captureRequestControlProvider: Any?
}
