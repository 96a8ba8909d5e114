/*
 * Each entry carries a fixed column body: one draws nothing, the other draws the battery guide
 * modal content.
 */
package app.ui.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.BatteryGuideModalContent

enum class AppModalLambda(val content: @Composable ColumnScope.() -> Unit) {
    EMPTY_MODAL({  }),
    DEFAULT_MODAL(
        {
            BatteryGuideModalContent()
        }
    )
}
