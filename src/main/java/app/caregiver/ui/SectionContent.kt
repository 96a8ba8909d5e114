/*
 * Composes the inner content of several unrelated sections, chosen by an integer kind and fed by
 * an untyped payload. Each branch casts the payload to what it needs. Kind 0 takes a permission
 * launcher, 1 a nullable QR bitmap, 2 a GuideStep, 3 a PrivacySection, and every other value a
 * ProfileEntity. A payload of the wrong type throws a ClassCastException when that branch
 * composes. The scope argument only lets the caller invoke this from inside its own layout scope.
 */
package app.caregiver.ui

import android.Manifest
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.showLabeledButton as ActionButton
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity

// Content of several sections, chosen by kind; the receiver is the caller's scope
internal class SectionContent(
  private val kind: Int,
  private val payload: Any?,
) {
  @Composable
  operator fun invoke(scope: Any) {
    when (kind) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val cameraPermissionLauncher = payload as ActivityResultLauncher<String>
        Text(text = stringResource(R.string.add_camera_permission_title), style = MaterialTheme.typography.headlineSmall)
        Text(text = stringResource(R.string.add_camera_permission_body), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
        // The click asks for the camera permission. The grant or denial goes to whatever callback
        // the launcher was registered with, not back into this composable.
        ActionButton(text = stringResource(R.string.add_camera_permission_button), onClick = { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }, icon = f9.h0_2.a())
      }

      1 -> {
        // A null bitmap renders nothing, leaving this section empty until a QR image exists.
        val qr = payload as Bitmap?
        if (qr != null) {
          Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The QR is shown as a 240dp square with 16dp rounded corners, and its accessibility
            // description reuses the modal title text.
            Image(bitmap = qr.asImageBitmap(), contentDescription = stringResource(R.string.caregiver_qr_modal_title), modifier = Modifier.size(240.dp).clip(RoundedCornerShape(16.dp)))
          }
        }
      }

      2 -> {
        val stepData = payload as GuideStep
        // HomeBadgeContent is built with 1 and the step, then invoked right away as the Surface
        // content.
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), border = BorderStroke(1.dp, ColorPalette.outline), content = { HomeBadgeContent(1, stepData)() })
        Text(text = stringResource(stepData.titleRes), style = MaterialTheme.typography.headlineSmall, color = ColorPalette.textPrimary)
        Text(text = stringResource(stepData.bodyRes), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
      }

      3 -> {
        val section = payload as PrivacySection
        Text(text = stringResource(section.bodyRes), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
      }

      else -> {
        val profile = payload as ProfileEntity
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
          Icon(imageVector = f9.l9_2.a(), contentDescription = null, modifier = Modifier.size(30.dp), tint = ColorPalette.primary)
          Column {
            Text(text = profile.name, style = MaterialTheme.typography.titleLarge, color = ColorPalette.textPrimary)

            // isNotBlank skips the relation line for both empty and whitespace-only values.
            if (profile.relation.isNotBlank()) {
              Text(text = profile.relation, style = MaterialTheme.typography.bodyMedium, color = ColorPalette.textSecondary)
            }
          }
        }
        // A 999dp corner radius is larger than half of any normal chip height, and Compose caps
        // corner size at half the shorter side, so the surface renders as a pill.
        Surface(shape = RoundedCornerShape(999.dp), color = ColorPalette.primary, content = ProfileLambdaSetE.firstLambda as @Composable () -> Unit)
      }
    }
  }
}
