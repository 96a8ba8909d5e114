/*
 * Shows one profile with its edit and set-primary actions, plus the save and cancel row for the
 * profile editor. Editing is coordinated through two caller-owned states. ProfileEditContent
 * writes the profile into editingProfile and sets showEditor. ProfileEditModal's buttons either
 * pass those same states to saveProfileEdits or only clear showEditor. Writes such as
 * setPrimaryProfile and saveProfileEdits run through the given scope and AppContainer.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.AppContainer
import androidx.compose.foundation.layout.Row as AppModal
import app.ui.showLabeledButton as PrimaryActionButton
import app.ui.SecondaryButton as SecondaryActionButton
import app.ui.QuameRex
import app.ui.theme.ColorPalette as AppColors
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProfileEditContent(
    profile: ProfileEntity,
    scope: CoroutineScope,
    appContainer: AppContainer,
    editingProfile: MutableState<ProfileEntity?>,
    showEditor: MutableState<Boolean>,
) {
    QuameRex {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = profile.displayName)
        }
        // Blank notes, including whitespace-only ones, are hidden rather than shown with an empty
        // label.
        if (!profile.doctorNotes.isBlank()) {
            Text(
                text = "${stringResource(R.string.profiles_doctor_notes_label)}: ${profile.doctorNotes}",
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        HorizontalDivider(color = AppColors.primary.copy(alpha = 0.22f))
        // canSetPrimary is false for the profile that is already primary, so ProfileActionsRow is
        // told not to offer promoting it again.
        ProfileActionsRow(
            canSetPrimary = !profile.isPrimary,
            onEdit = remember(profile) {
                {
                    // The profile is stored before the editor is shown, so when showEditor turns
                    // true editingProfile already holds this profile.
                    editingProfile.value = profile
                    showEditor.value = true
                }
            },
            onSetPrimary = remember(scope, appContainer, profile) {
                { setPrimaryProfile(scope, appContainer, profile) }
            },
        )
    }
}

@Composable
fun ProfileEditModal(
    profile: ProfileEntity,
    scope: CoroutineScope,
    appContainer: AppContainer,
    editingProfile: MutableState<ProfileEntity?>,
    showEditor: MutableState<Boolean>,
) {
    // AppModal is Row under another name, so Save and Cancel sit side by side.
    AppModal {
        PrimaryActionButton(
            text = stringResource(R.string.action_save),
            onClick = remember(profile, scope, appContainer) {
                { saveProfileEdits(profile, scope, editingProfile, showEditor, appContainer) }
            },
            icon = Icons.Rounded.Save,
        )
        // Cancel only hides the editor. Nothing is saved, and editingProfile keeps its last value.
        SecondaryActionButton(
            text = stringResource(R.string.action_cancel),
            onClick = remember { { showEditor.value = false } },
        )
    }
}
