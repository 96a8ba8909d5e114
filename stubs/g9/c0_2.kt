// Stand-in under R8's short name for Compose's vertical scroll (androidx.compose.foundation.ScrollKt: rememberScrollState and verticalScroll) as app/ui/content's SectionContent wraps its card's column; hands on to it.
package g9

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object c0_2 {
    @JvmStatic
    fun a(composer: Composer): ScrollState {
        val state: @Composable () -> ScrollState = { rememberScrollState() }
        @Suppress("UNCHECKED_CAST")
        return (state as (Composer, Int) -> ScrollState)(composer, 0)
    }

    @JvmStatic
    fun b(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
