// Plain declaration under an invented name for the cursor handle's cached image (Compose foundation's, internal there) that ColorFilterContent draws; on no job's path, no behaviour.
package handles

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ImageBitmap

object HandleImages {
    fun create(scope: CacheDrawScope, radius: Float): ImageBitmap? = null
}
