// Plain declaration for the dose card's edit button (MedicationCardContent2 names it, no file holds it): the outlined button with the edit icon and label.
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

@Composable
fun EditMedicationButton(onEdit: () -> Unit) =
    OutlinedActionButton(stringResource(R.string.action_edit), f9.w0_2.a(), onEdit, ColorPalette.buttonContainer, ColorPalette.accent)
