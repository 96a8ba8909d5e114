package app.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.caregiver.EvaluatedCaregiverDose

/** One dose row of the caregiver's patient card: the status icon, the medication and its time, the status in [color]. */
class DoseSceneContent(
    private val icon: ImageVector,
    private val color: Long,
    private val dose: EvaluatedCaregiverDose,
    private val statusText: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val tint = Color(color.toULong())
        val row: @Composable () -> Unit = {
            Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, tint = tint)
                Column(Modifier.weight(1f)) {
                    Text("${dose.dose.scheduledTime} · ${dose.dose.medicationTitle}", fontWeight = FontWeight.SemiBold)
                    if (dose.dose.medicationSubtitle.isNotBlank()) Text(dose.dose.medicationSubtitle)
                }
                Text(statusText, color = tint, fontWeight = FontWeight.Bold)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit)(composer, 0)
    }
}
