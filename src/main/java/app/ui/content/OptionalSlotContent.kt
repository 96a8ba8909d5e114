/*
 * Wraps an optional composable in an elevated, bordered surface whose inner column is padded for
 * the system navigation bar and the on-screen keyboard, then by the theme's screen and bottom bar
 * padding. Colors come from AppColors values converted through toULong.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens

// Draws nothing when no content is given.
@Composable
internal fun OptionalSlotContent(content: (@Composable () -> Unit)?) {
    if (content != null) {
        Surface(
            color = Color(AppColors.Surface.toULong()),
            shadowElevation = 6.dp,
            border = BorderStroke(1.dp, Color(AppColors.Outline.toULong())),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(
                        start = AppDimens.ScreenPadding,
                        top = 14.dp,
                        end = AppDimens.ScreenPadding,
                        bottom = AppDimens.BottomBarPadding,
                    ),
            ) {
                content()
            }
        }
    }
}
