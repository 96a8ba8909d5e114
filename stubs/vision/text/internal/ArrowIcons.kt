// Stand-in under R8's short names for the material-icons getters of the month picker's arrows (androidx.compose.material.icons); hands on to them.
package vision.text.internal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

object p1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.AutoMirrored.Rounded.ArrowBack
}

object q1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.AutoMirrored.Rounded.ArrowForward
}
