/*
 * Fills a column scope with guide content chosen by kind. Kind 0 draws the battery optimisation
 * title, subtitle and a settings chip. Any other value walks ManualGuide.guideSteps and wraps each
 * step in a QuameRex card. The manual branch builds a second instance with kind 0 instead of
 * repeating that content, so the standalone hint and the embedded one come from the same code.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.jalrolio.midosisoffline.R
import f9.settingsIcon
import app.ui.QuameRex
import app.ui.showTonalChip
import app.ui.spacer
import androidx.compose.ui.res.stringResource
import app.camera3.SettingsAction
import u7.AppColors

class GuideLambda(
    private val context: Context,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            // Battery optimisation hint with a button that opens the system settings
            0 -> {
                Text(
                    text = stringResource(R.string.battery_guide_modal_title),
                    color = AppColors.accentTitle,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = stringResource(R.string.battery_guide_modal_subtitle),
                    color = AppColors.accentBody,
                    style = MaterialTheme.typography.bodyLarge,
                )
                spacer()
                // remember(context) keeps one SettingsAction across recompositions until the
                // context changes, so the chip's click handler is not rebuilt each time.
                showTonalChip(
                    text = stringResource(R.string.battery_guide_go_settings),
                    onClick = remember(context) { SettingsAction(context, 1) },
                    icon = settingsIcon,
                    containerColor = AppColors.accent,
                    contentColor = Color.White,
                )
            }
            // Manual pages, with the battery hint placed after the second page
            else -> ManualGuide.guideSteps.forEachIndexed { index, step ->
                QuameRex(containerColor = AppColors.cardBackground) { ManualStepContent(2, step)(this) }
                // Index 1 is the second of the guide steps, so the battery card sits between the
                // second and third pages. With fewer than two steps it would not be shown.
                if (index == 1) {
                    QuameRex(containerColor = AppColors.accent) { GuideLambda(context, 0)(this) }
                }
            }
        }
    }
}
