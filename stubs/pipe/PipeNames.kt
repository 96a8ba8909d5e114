// Plain declarations under invented names for the camera pipe's state adapter, request control, listener, options, session config adapter and resolve block that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package pipe

class CameraStateAdapter
class RequestListener
class RequestOptions
class SessionConfigAdapter
class CaptureRequestControl(requestControl: Any?, stateHolder: Any?, requestListener: Any?, threads: Any?, captureConfig: Any?)
class ResolveBlock(completer: Any?, continuation: Any?, config: Any?, mode: Int, options: Any?)
