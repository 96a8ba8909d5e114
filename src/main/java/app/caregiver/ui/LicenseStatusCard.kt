/*
 * Draws the body of a licence status card in one of three forms, picked by kind: an active direct
 * licence, an active trial, or the free-preview notice. The state holder is untyped, and each
 * branch casts its value to the type that branch expects. So a kind and state that don't match
 * throw a ClassCastException during composition. Each branch reads state.value while composing, so
 * a change to that State recomposes the card with the new values.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.license.DirectLicenseUiState
import com.jalrolio.midosisoffline.license.TrialState
import e4.l

internal class LicenseStatusCard(
  private val state: State<*>,
  private val kind: Int,
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    // kind 0 expects a DirectLicenseUiState, kind 1 a TrialState, and any other value a Boolean
    // held in the State.
    when (this.kind) {
      0 -> {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
          val accentColor = ColorPalette.success
          // The icon and the title share one accent colour so the header row reads as a single
          // success mark.
          Icon(imageVector = f9.i0_2.a(), contentDescription = null, modifier = Modifier.size(30.dp), tint = accentColor)
          Text(text = stringResource(R.string.direct_license_active_title), style = MaterialTheme.typography.titleLarge, color = ColorPalette.successText, fontWeight = e4.j.l)
        }
        // Seats used are shown as at least 1
        Text(text = stringResource(R.string.direct_license_active_detail, (this.state.value as DirectLicenseUiState).lastActiveLicenseId ?: "", (this.state.value as DirectLicenseUiState).seatsUsed.coerceAtLeast(1), (this.state.value as DirectLicenseUiState).maxDevices), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.successText)
      }

      1 -> {
        val accentColor = ColorPalette.accent
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
          Icon(imageVector = f9.y9_2.a(), contentDescription = null, modifier = Modifier.size(28.dp), tint = accentColor)
          // Inside the Row lambda a plain this is the RowScope receiver, so the card's state has
          // to be reached through the qualified this@LicenseStatusCard.
          Text(text = stringResource(R.string.direct_trial_active_title, (this@LicenseStatusCard.state.value as TrialState).daysRemaining), style = MaterialTheme.typography.titleLarge, color = accentColor, fontWeight = e4.j.l)
        }
        Text(text = stringResource(R.string.direct_trial_active_body), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textPrimary)
      }

      else -> {
        // true selects the text for a free preview already used; false selects the text for one
        // still available.
        val message = if (this.state.value as Boolean) {
          stringResource(R.string.report_free_preview_used_body)
        } else {
          stringResource(R.string.report_free_preview_available_body)
        }

        Text(text = message, style = MaterialTheme.typography.titleMedium, color = ColorPalette.previewText)
      }
    }
  }
}
