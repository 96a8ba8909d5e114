package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The frames that the medication screens are drawn in: a screen with its top bar, and an alert. */
object ComposeButtons {
    /**
     * A screen titled [title] with a back button and the [actions] in its top bar, the [bottomBar]
     * below; [content] runs in its scrolling column, which AppScreen has already padded, so the
     * padding it is handed is none. The wizard's frame (the function `ComposeButtons`) is this one.
     */
    @Composable
    fun show(
        title: String,
        onBack: () -> Unit,
        actions: @Composable RowScope.() -> Unit = {},
        bottomBar: @Composable () -> Unit = {},
        content: @Composable ColumnScope.(PaddingValues) -> Unit,
    ) {
        AppScreen(title = title, onNavigationClick = onBack, actions = actions, bottomBar = bottomBar) { content(PaddingValues()) }
    }

    /** An alert with [title] and [body]; [confirmButton] acts, dismissing closes it. */
    @Composable
    fun showAlert(title: String, onDismiss: () -> Unit, body: String, confirmButton: @Composable () -> Unit) =
        app.caregiver.ui.AppDialog(title, onDismiss, confirmButton) { Text(body) }
}

/** A full-width section card in [containerColor], its [content] a column: the one card body, QuameRex. */
@Composable
fun showSectionCard(containerColor: Color, content: @Composable ColumnScope.() -> Unit) = QuameRex(containerColor, content = content)
