// Plain declaration under an invented name for the surface-recreation workaround that app/camera/core/SwitchingProvider picks under three quirks; on no job's path, no behaviour.
package fixes

import workaround.SurfaceWorkaround

class SurfaceRecreation : SurfaceWorkaround
