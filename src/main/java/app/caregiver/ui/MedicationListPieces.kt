package app.caregiver.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dose.model.formatTime
import app.ui.UiComponentsKt
import com.jalrolio.midosisoffline.R

/** Runs composable [content] in the composition of [composer]. */
@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** A composable lambda instance, as compiled-form callers hand content on. */
@Suppress("UNCHECKED_CAST")
private fun slot(content: @Composable () -> Unit) = content as Function2<Composer, Int, Unit>

/** The badges' contents that need no argument. */
object BadgeContents {
    @JvmField val completed = slot {
        Text(
            stringResource(R.string.med_detail_completed_badge),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** The medication list's fixed pieces: the card shown when the profile has no medication. */
object MedicationListComposables {
    @JvmField val emptyCard: Any = { _: Any?, composer: Composer, _: Int ->
        emit(composer) {
            Text(stringResource(R.string.home_empty_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.home_empty_body), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The list's top-bar action: opens the add-medication wizard. */
@Composable
fun AddMedicationButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.home_add_button))
    }
}

/** Each time (epoch millis) as a chip, in the compiled form MedicationListContent's mode 0 calls. */
fun UiComponentsKt.timeChips(times: List<*>, appToday: Long, composer: Composer, changed: Int) = emit(composer) {
    for (time in times) AssistChip(onClick = {}, label = { Text(formatTime(time as Long)) })
}

/** The chip that adds a time, in the compiled form MedicationListContent's mode 0 calls. */
fun UiComponentsKt.addChip(onClick: () -> Unit, composer: Composer, changed: Int) = emit(composer) {
    AssistChip(onClick = onClick, label = { Icon(Icons.Filled.Add, contentDescription = null) })
}
