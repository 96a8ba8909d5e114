// Plain declaration under an invented name for the camera descriptor that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package core

class CameraDescriptor
