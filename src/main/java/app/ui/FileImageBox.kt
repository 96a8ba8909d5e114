package app.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The photo stored at [photoPath], cropped to [height] dp with rounded corners; nothing when there is none. */
@Composable
fun showFileImageBox(
    photoPath: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    height: Int,
    cornerRadius: Int,
) {
    val bitmap = remember(photoPath) { photoPath?.let { BitmapFactory.decodeFile(it) } } ?: return
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = contentDescription,
        contentScale = ContentScale.Crop,
        modifier = modifier.fillMaxWidth().height(height.dp).clip(RoundedCornerShape(cornerRadius.dp)),
    )
}

/** The same photo as a [sizeDp] square, in the form the dose card (MedicationCardContent2) calls it. */
@Composable
fun showFileImageBox(path: String?, contentDescription: String?, sizeDp: Dp, cornerRadiusDp: Dp) =
    showFileImageBox(path, contentDescription, Modifier.size(sizeDp), sizeDp.value.toInt(), cornerRadiusDp.value.toInt())
