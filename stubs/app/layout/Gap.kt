// Stand-in under an invented name for Compose's Spacer as compiled-form callers call it; hands on to it.
package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun Gap(composer: Composer, modifier: Modifier) {
    val content: @Composable () -> Unit = { Spacer(modifier) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
