// Plain declarations under invented names for the camera pipe's components, config module, state holder and config callback that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package graph

import provision.InstanceProvider

interface CameraConfigModule {
   val pipeState: Any?
   val providedConfig: Any?
   val cameraDescriptor: Any?
   val sessionProcessor: Any?
}

interface CameraAppComponent {
   val module: CameraConfigModule
}

interface MetadataSource {
   fun metadata(): Any?
}

interface CameraScopeComponent {
   val threadsProvider: InstanceProvider
   val cameraStateAdapterProvider: InstanceProvider
   val meteringControlProvider: InstanceProvider
   val flashControlProvider: InstanceProvider
   val torchControlProvider: InstanceProvider
   val sessionStateProvider: InstanceProvider
   val cameraQuirksProvider: InstanceProvider
   val zoomCalculatorProvider: InstanceProvider
   val requestControlProvider: InstanceProvider
   val requestListenerProvider: InstanceProvider
   val metadataSource: MetadataSource
   fun captureConfig(): Any?
}

class CameraStateHolder(primaryCallback: Any?, adapter: Any?, pipeState: Any?, secondaryCallback: Any?)
class ConfigCallback(module: CameraConfigModule, kind: Int)
