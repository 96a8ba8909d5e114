package app.caregiver.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrolio.midosisoffline.R

/**
 * The manual's top-bar action ([kind] 3): replays the onboarding. SettingsButtonContent's case 3
 * under the name ManualGuide calls; that Java class's compiled-form names are not joined yet.
 */
class ActionBarContent(private val kind: Int, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(onClick = onClick) {
            Icon(Icons.Filled.Replay, contentDescription = stringResource(R.string.manual_replay_onboarding))
        }
    }
}
