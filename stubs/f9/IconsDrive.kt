// Stand-in under R8's short names for the material-icons vectors of the Drive section and the caregiver's QR actions (androidx.compose.material.icons): the cached upload and cloud-off slots, download (restore), QR; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QrCode2
import androidx.compose.material.icons.rounded.CloudDownload
import androidx.compose.ui.graphics.vector.ImageVector

/** The slot where Rounded.CloudUpload is kept once built. */
object o0_2 {
    @JvmField var a: ImageVector? = null
}

/** The slot where Rounded.CloudOff is kept once built. */
object n0_2 {
    @JvmField var a: ImageVector? = null
}

object m0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.CloudDownload
}

object q9 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.QrCode2
}
