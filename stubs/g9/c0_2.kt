// Stand-in under R8's short name for Compose's vertical scroll (androidx.compose.foundation.ScrollKt: rememberScrollState and verticalScroll) as app/ui/content's SectionContent wraps its card's column; hands on to app.ui.StateModifiers, which calls them.
package g9

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.StateModifiers

object c0_2 {
    @JvmStatic
    fun a(composer: Composer): ScrollState = StateModifiers.rememberState(composer)

    @JvmStatic
    fun b(modifier: Modifier, state: ScrollState): Modifier = StateModifiers.attach(modifier, state)
}
