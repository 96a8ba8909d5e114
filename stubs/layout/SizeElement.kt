// Plain declaration under an invented name for a size modifier element (Compose's SizeElement) that MedicationItemContent's header row (kind 0, on no job's path) adds; no behaviour.
package layout

import androidx.compose.ui.Modifier

class SizeElement(val first: Int, val second: Int) : Modifier.Element
