/*
 * Provides the Compose content for profile cards: a detail block that picks its title and subtitle
 * from trimmed text fields, a senior profile card, and the save and cancel buttons for the profile
 * editor. State is shared through MutableState objects owned by the caller. The card's edit action
 * fills editingProfile and raises showEditor, and the editor buttons read the name, relation and
 * notes fields and lower showEditor again. Suspending view-model calls run in the CoroutineScope
 * the caller passes in.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.caregiver.viewmodel.SeniorProfilesViewModel
import app.ui.icons.ProfileIcon
import app.ui.icons.SaveIcon
import app.ui.theme.ColorPalette as AppColors
import app.ui.showFileImageBox
import app.ui.showLabeledButton

@Composable
fun ProfileDetailsContent(
    imagePath: String,
    name: String,
    displayName: String,
    detail: String,
    substance: String,
    note: String,
) {
    showFileImageBox(imagePath, name, height = 112, cornerRadius = 20)
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        val trimmedDisplayName = displayName.trim()
        // A blank display name falls back to the name, so " Mom " with name "Ana" gives the title
        // "Mom", and "" gives "Ana".
        val title = if (trimmedDisplayName.isBlank()) name.trim() else trimmedDisplayName
        Text(title, style = MaterialTheme.typography.headlineMedium)
        val parts = buildString {
            // When a display name is shown as title, the plain name moves into the subtitle
            if (displayName.isNotBlank()) append(name.trim())
            // The separator is added only if the name was appended first, so a detail alone shows
            // with no leading dot, e.g. "Ana · daily" or just "daily".
            if (detail.isNotBlank()) {
                if (isNotEmpty()) append(" · ")
                append(detail.trim())
            }
        }
        if (parts.isNotBlank()) {
            Text(parts, color = AppColors.TextSecondary, style = MaterialTheme.typography.titleMedium)
        }
        // The substance line is hidden when it repeats the name, ignoring case and outer spaces,
        // so " ibuprofen " under the name "Ibuprofen" shows nothing.
        if (substance.isNotBlank() && !substance.trim().equals(name.trim(), ignoreCase = true)) {
            Text(
                "${stringResource(R.string.med_detail_substance_prefix)}: ${substance.trim()}",
                color = AppColors.Accent,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        if (note.isNotBlank()) {
            Text(note.trim(), color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

@Composable
fun ProfileCardSeniorContent(
    profile: ProfileEntity,
    vm: SeniorProfilesViewModel,
    onSwitchToProfile: () -> Unit,
    scope: CoroutineScope,
    editingProfile: MutableState<ProfileEntity?>,
    showEditor: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            ProfileIcon,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = AppColors.TextSecondary,
        )
        Column {
            Text(profile.name, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleLarge)
            if (profile.relation.isNotBlank()) {
                Text(profile.relation, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
    if (profile.doctorNotes.isNotBlank()) {
        Text(
            "${stringResource(R.string.profiles_doctor_notes_label)}: ${profile.doctorNotes}",
            color = AppColors.TextSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    // The view model is switched before the callback runs, so the caller reacts after the active
    // profile has changed.
    showLabeledButton(
        stringResource(R.string.profiles_switch_to_button, profile.name),
        onClick = {
            vm.switchToProfile(profile)
            onSwitchToProfile()
        },
        icon = null,
        containerColor = AppColors.Primary,
        border = AppColors.Primary,
    )
    HorizontalDivider(color = AppColors.Divider)
    // The primary profile cannot be deleted. Editing sets the profile before raising the flag, so
    // the editor opens with its target already chosen.
    ProfileCardActions(
        canDelete = !profile.isPrimary,
        onEdit = {
            editingProfile.value = profile
            showEditor.value = true
        },
        onDelete = {
            scope.launch { vm.deleteProfile(profile) }
        },
    )
}

@Composable
fun ProfileCardAppModal(
    scope: CoroutineScope,
    vm: SeniorProfilesViewModel,
    name: MutableState<String>,
    showEditor: MutableState<Boolean>,
    relation: MutableState<String>,
    doctorNotes: MutableState<String>,
) {
    // The button stays disabled while the trimmed name is empty, so a name of "   " cannot be
    // saved.
    showLabeledButton(
        stringResource(R.string.action_save),
        onClick = {
            scope.launch {
                vm.saveProfile(name.value.trim(), relation.value.trim(), doctorNotes.value.trim())
                // The editor closes only after saveProfile returns. If the save throws, this line
                // is skipped and the editor stays open.
                showEditor.value = false
            }
        },
        icon = SaveIcon,
        enabled = name.value.trim().length > 0,
    )
    // Cancel only lowers the flag and leaves the typed fields in the caller's state unchanged.
    showLabeledButton(
        stringResource(R.string.action_cancel),
        onClick = { showEditor.value = false },
    )
}
