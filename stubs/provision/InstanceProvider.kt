// Plain declaration under an invented name for the dependency provider that app/camera/core/SwitchingProvider implements and reads; no behaviour.
package provision

import injection.ValueSource

interface InstanceProvider : ValueSource
