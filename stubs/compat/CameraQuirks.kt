// Plain declaration under an invented name for the camera's quirk set that app/camera/core/SwitchingProvider asks; on no job's path, no behaviour.
package compat

interface CameraQuirks {
   fun quirks(): Set<Class<*>>
}
