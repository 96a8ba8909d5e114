package app.caregiver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.AppScreen
import com.jalrolio.midosisoffline.R

/** The privacy policy page (route `privacy_policy`); its sections come in with the page's content. */
object PrivacyScreen {
    /** Compiled-form entry: draws the page into [composer]; [onBack] leaves it. */
    fun content(onBack: () -> Unit, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = {
            AppScreen(title = stringResource(R.string.privacy_web_link), onNavigationClick = onBack) {}
        }
        @Suppress("UNCHECKED_CAST")
        (page as (Composer, Int) -> Unit)(composer, changed)
    }
}
