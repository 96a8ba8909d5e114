// Stand-in under R8's short name for the slot where the local backup's export icon (Rounded.Upload, androidx.compose.material.icons) is kept once ProfileScreenContent builds it.
package f9

import androidx.compose.ui.graphics.vector.ImageVector

object la_2 {
    @JvmField var a: ImageVector? = null
}
