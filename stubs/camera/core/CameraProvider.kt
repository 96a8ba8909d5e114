// Plain declaration under R8's short name for a camera library's provider that device/CameraHolder names; on no job's path, no behaviour.
package camera.core

class CameraProvider
