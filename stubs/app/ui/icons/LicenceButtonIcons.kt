// Stand-in under invented names for the material-icons getters of the licence's done and already-purchased buttons (androidx.compose.material.icons), as app/ui/content/MedicationCardContent.kt names them; hands on to them.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Restore
import androidx.compose.ui.graphics.vector.ImageVector

val DoneIcon: ImageVector get() = Icons.Filled.Done
val RestorePurchaseIcon: ImageVector get() = Icons.Filled.Restore
