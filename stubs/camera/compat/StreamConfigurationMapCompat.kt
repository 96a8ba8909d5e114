// Plain declaration under R8's short name for a camera library's stream configuration map that device/CameraHolder names; on no job's path, no behaviour.
package camera.compat

class StreamConfigurationMapCompat
