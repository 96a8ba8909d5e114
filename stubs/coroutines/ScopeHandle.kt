// Plain declaration under an invented name for the coroutine scope that app/camera/core/SwitchingProvider's resolve launches on (a kotlinx CoroutineScope); on no job's path, no behaviour.
package coroutines

import kotlinx.coroutines.CoroutineScope

interface ScopeHandle : CoroutineScope
