// Plain declaration under R8's short name for a camera library's quirk reloader that device/ServiceRegistry names; on no job's path, no behaviour.
package camera.reload

class QuirkReloader(val kind: Int)
