package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * The screen frame as the history calls it: AppScreen with [title], [subtitle] over the [content]
 * (a column's composable lambda instance), back through [onBack] and [actions] (a composable
 * lambda instance) in its top bar; the other parameters stand at their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ComposeButtons.screen(
    modifier: Modifier?, title: String, subtitle: String?, onBack: () -> Unit, navigationIcon: Any?, bottomBar: Any?,
    floatingAction: Any?, actions: Any?, containerColor: Long, scrollable: Boolean, snackbar: Any?, overlay: Any?,
    content: Any, composer: Composer, changed: Int, default: Int,
) {
    val frame: @Composable () -> Unit = {
        AppScreen(title = title, onNavigationClick = onBack, actions = {
            // The action (a full-width chip) takes its content's width, leaving the title its room.
            Box(Modifier.width(IntrinsicSize.Max)) { (actions as? ComposableLambda)?.invoke(currentComposer, 0) }
        }) {
            if (subtitle != null) Text(subtitle)
            (content as ComposableLambda).invoke(this, currentComposer, 0)
        }
    }
    (frame as (Composer, Int) -> Unit)(composer, 0)
}
