// Plain declaration under an invented name for the camera compatibility id that app/camera3/CameraIdentifier names; on no job's path, no behaviour.
package app.camera

class CompatId
