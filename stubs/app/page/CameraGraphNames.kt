// Plain declarations under invented names for the camera pipe's controls, pipelines and graph config that app/camera/core/SwitchingProvider's provider modes build; on no job's path, no behaviour.
package app.page

class CameraThreads
class Condition
class FlashControl
class MeteringControl
class RequestControl
class SessionStateControl
class TorchControl
interface StillCapturePipeline

class CameraStateTracker(stateHolder: Any?, captureConfig: Any?)
class DeferredCaptureRunner(runnerSource: Any?, threads: Any?)
class SurfaceSessionManager(threads: Any?, sessionProcessor: Any?, surfaceWorkaround: Any?, adapter: Any?)
class UseCaseGraphConfig(stateHolder: Any?, threads: Any?, condition: Any?, controlProvider: Any?, sessionConfigAdapterProvider: Any?, sessionProvider: Any?)
class StillCaptureController(sessionProvider: Any?, pipelineProvider: Any?, stateHolder: Any?, controlProvider: Any?, threads: Any?, descriptor: Any?)
class DefaultCapturePipeline(
   captureControl: Any?, metering: Any?, flash: Any?, torch: Any?, threads: Any?, sessionState: Any?,
   flashStrategy: Any?, requestControl: Any?, pipelineProvider: Any?, stateHolder: Any?,
) : StillCapturePipeline
