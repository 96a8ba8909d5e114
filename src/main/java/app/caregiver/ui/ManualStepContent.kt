package app.caregiver.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

/**
 * A manual page in its card ([kind] 2): SectionContent's kind 2 under the name GuideLambda calls
 * (SectionContent waits on ProfileLambdaSetE and f9.l9_2, see README); the picture is HomeBadgeContent 1.
 */
internal class ManualStepContent(private val kind: Int, private val step: GuideStep) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), border = BorderStroke(1.dp, ColorPalette.neutralContainer)) {
            HomeBadgeContent(1, step)()
        }
        Text(text = stringResource(step.titleRes), style = MaterialTheme.typography.headlineSmall, color = ColorPalette.textPrimary)
        Text(text = stringResource(step.bodyRes), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
    }
}
