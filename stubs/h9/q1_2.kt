// Stand-in under R8's short name for the material-icons getter of the forward arrow (androidx.compose.material.icons); hands on to it.
package h9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

object q1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward
}
