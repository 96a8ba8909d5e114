package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.caregiver.ui.ProfileLambdaSetE
import app.di.AppContainer
import com.jalrolio.midosisoffline.R
import java.io.File

// The data screens' pieces (profiles, backup, report) as DataToolsScreens calls them. The fields' labels and
// placeholders are the first commit's ProfileLambdaSetE holders of FormFieldContent 12-18.

@Composable
fun ProfileFields(name: String, phone: String, notes: String, onNameChange: (String) -> Unit, onPhoneChange: (String) -> Unit, onNotesChange: (String) -> Unit) {
    OutlinedTextField(name, onNameChange, Modifier.fillMaxWidth(), label = ProfileLambdaSetE.secondLambda as @Composable () -> Unit, placeholder = ProfileLambdaSetE.thirdLambda as @Composable () -> Unit)
    OutlinedTextField(phone, onPhoneChange, Modifier.fillMaxWidth(), label = ProfileLambdaSetE.fourthLambda as @Composable () -> Unit, placeholder = ProfileLambdaSetE.fifthLambda as @Composable () -> Unit)
    DoctorNotesField(notes, onNotesChange)
}

@Composable
fun DoctorNotesField(notes: String, onChange: (String) -> Unit) {
    OutlinedTextField(notes, onChange, Modifier.fillMaxWidth(), label = ProfileLambdaSetE.sixthLambda as @Composable () -> Unit, placeholder = ProfileLambdaSetE.seventhLambda as @Composable () -> Unit, minLines = 2)
}

@Composable
fun RestoreKeyField(value: String, onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = ProfileLambdaSetE.thirteenthLambda as @Composable () -> Unit)
}

/** The PRO offer in a screen's top bar, for users without it. */
@Composable
fun ProUpsellAction(onOpenPaywall: () -> Unit, isPro: Boolean) {
    if (!isPro) TextButton(onClick = onOpenPaywall) { Text(stringResource(R.string.pro_badge)) }
}

@Composable
fun TileLabel(icon: ImageVector, tint: Color, title: String) {
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(icon, contentDescription = null, tint = tint)
        Text(title)
    }
}

@Composable
fun ToolActionsRowContent(onPrimary: () -> Unit, enabled: Boolean, onSecondary: () -> Unit) {
    TextButton(onClick = onPrimary, enabled = enabled) { Text(stringResource(R.string.backup_export_button)) }
    TextButton(onClick = onSecondary, enabled = enabled) { Text(stringResource(R.string.backup_import_button)) }
}

/** The newest report in filesDir/reports, if any. */
fun loadLastReport(container: AppContainer, onSizeLoaded: (Long) -> Unit, onPathLoaded: (String) -> Unit) {
    val last = File(container.appContext.filesDir, "reports").listFiles()?.maxByOrNull { it.lastModified() } ?: return
    onSizeLoaded(last.length())
    onPathLoaded(last.absolutePath)
}
