// Stand-in under an invented name for Compose's rememberScrollState and verticalScroll (androidx.compose.foundation), as a compiled-form screen column calls them; hands on to them.
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object StateModifiers {
    @JvmStatic
    fun rememberState(composer: Composer): ScrollState {
        val content: @Composable () -> ScrollState = { rememberScrollState() }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> ScrollState)(composer, 0)
    }

    @JvmStatic
    fun attach(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
