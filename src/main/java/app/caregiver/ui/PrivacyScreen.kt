package app.caregiver.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.AppScreen
import app.ui.content.ComposeScreenLambda
import com.jalrolio.midosisoffline.R

/** The privacy policy page (route `privacy_policy`): its sections as cards, the chosen one showing its text, and the web link. */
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
            val selected = remember { mutableStateOf<Int?>(null) }
            val context = LocalContext.current
            AppScreen(title = stringResource(R.string.privacy_web_link), onNavigationClick = onBack) {
                // ComposeScreenLambda 5: the sections as cards (the chosen one open) and the web link's button.
                (ComposeScreenLambda(context, 5, selected) as @Composable ColumnScope.() -> Unit)()
            }
        }
        @Suppress("UNCHECKED_CAST")
        (page as (Composer, Int) -> Unit)(composer, changed)
    }
}
