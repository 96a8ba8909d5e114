package app.caregiver.ui

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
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
import app.ui.showLabeledButton
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/**
 * SectionContent's kinds 0 and 2 under the names MainScreenContent and GuideLambda call
 * (SectionContent waits on ProfileLambdaSetE and f9.l9_2, see README): 0 the camera permission
 * card, its payload the permission launcher; 2 a manual page in its card, the picture being
 * HomeBadgeContent 1.
 */
internal class ManualStepContent(private val kind: Int, private val payload: Any) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val cameraPermissionLauncher = payload as ActivityResultLauncher<String>
            Text(text = stringResource(R.string.add_camera_permission_title), style = MaterialTheme.typography.headlineSmall)
            Text(text = stringResource(R.string.add_camera_permission_body), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
            showLabeledButton(text = stringResource(R.string.add_camera_permission_button), onClick = { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }, icon = f9.h0_2.a())
            return
        }
        val step = payload as GuideStep
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), border = BorderStroke(1.dp, ColorPalette.neutralContainer)) {
            HomeBadgeContent(1, step)()
        }
        Text(text = stringResource(step.titleRes), style = MaterialTheme.typography.headlineSmall, color = ColorPalette.textPrimary)
        Text(text = stringResource(step.bodyRes), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
    }
}
