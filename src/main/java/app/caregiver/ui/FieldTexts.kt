package app.caregiver.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrolio.midosisoffline.R

/** The label and placeholder slots of the caregiver modal's contact field. */
object ModalFieldTexts {
    val label: @Composable () -> Unit = { Text(stringResource(R.string.caregiver_email_label)) }
    val placeholder: @Composable () -> Unit = { Text(stringResource(R.string.caregiver_email_placeholder)) }
}

/** The label and placeholder slots of the caregiver's phone field, the licence key card and the pasted code. */
object FieldTexts {
    val modalLabel: @Composable () -> Unit = { Text(stringResource(R.string.caregiver_phone_optional_label)) }
    val cardLabel: @Composable () -> Unit = { Text(stringResource(R.string.direct_manual_key_label)) }
    val cardPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.direct_manual_key_placeholder)) }
    val modalPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.caregiver_manual_code_hint)) }
}
