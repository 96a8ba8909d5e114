package app.caregiver.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrolio.midosisoffline.R

/** The label and placeholder slots of the caregiver modal's contact field (MedicationFormContent 13 / 14). */
object ModalFieldTexts {
    val label: @Composable () -> Unit = { MedicationFormContent.caregiverEmailLabelContent() }
    val placeholder: @Composable () -> Unit = { MedicationFormContent.caregiverEmailPlaceholderContent() }
}

/** The label and placeholder slots of the caregiver's phone field (MedicationFormContent 15), the licence key card (FormFieldContent 6 / 7, ProfileLambdaSetD's 6th / 7th holders) and the pasted code. */
object FieldTexts {
    val modalLabel: @Composable () -> Unit = { MedicationFormContent.caregiverPhoneLabelContent() }
    val cardLabel = ProfileLambdaSetD.sixthLambda as @Composable () -> Unit
    val cardPlaceholder = ProfileLambdaSetD.seventhLambda as @Composable () -> Unit
    val modalPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.caregiver_manual_code_hint)) }
}
