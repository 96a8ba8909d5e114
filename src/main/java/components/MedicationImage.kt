package components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.showFileImageBox

/** The medication's photo as a card's thumbnail, in the compiled form its callers use. */
object MedicationImage {
    /** A [size] dp square of the photo at [photoPath], its corners rounded by [cornerRadius] dp; nothing without a photo. */
    @JvmStatic
    fun thumbnail(
        photoPath: String?, contentDescription: String?, modifier: Modifier?, size: Int, cornerRadius: Float,
        composer: Composer, changed: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            showFileImageBox(photoPath, contentDescription, (modifier ?: Modifier).size(size.dp), size, cornerRadius.toInt())
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
