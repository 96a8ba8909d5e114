package app.caregiver.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.AppScreen
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/** The privacy policy page (route `privacy_policy`): its sections, each a title and its text. */
object PrivacyScreen {
    /** The sections in the order shown; SetOptionalIntAction and the sections' selection read it. */
    @JvmField
    val privacySections: List<PrivacySection> = listOf(
        PrivacySection(R.string.privacy_section_data_title, R.string.privacy_section_data_body),
        PrivacySection(R.string.privacy_section_backup_title, R.string.privacy_section_backup_body),
        PrivacySection(R.string.privacy_section_caregiver_title, R.string.privacy_section_caregiver_body),
        PrivacySection(R.string.privacy_section_permissions_title, R.string.privacy_section_permissions_body),
    )

    /** Compiled-form entry: draws the page into [composer]; [onBack] leaves it. */
    fun content(onBack: () -> Unit, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = {
            AppScreen(title = stringResource(R.string.privacy_web_link), onNavigationClick = onBack) {
                privacySections.forEach { section ->
                    Text(stringResource(section.titleRes), style = MaterialTheme.typography.titleMedium, color = ColorPalette.textPrimary)
                    Text(stringResource(section.bodyRes), style = MaterialTheme.typography.bodyLarge, color = ColorPalette.textSecondary)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (page as (Composer, Int) -> Unit)(composer, changed)
    }
}
