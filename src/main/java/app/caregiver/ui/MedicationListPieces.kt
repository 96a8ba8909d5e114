package app.caregiver.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dose.model.formatTime
import app.ui.UiComponentsKt

/** Runs composable [content] in the composition of [composer]. */
@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** A composable lambda instance, as compiled-form callers hand content on. */
@Suppress("UNCHECKED_CAST")
private fun slot(content: @Composable () -> Unit) = content as Function2<Composer, Int, Unit>

/** The badges' contents that need no argument: the completed badge is MedicationFormContent 27. */
object BadgeContents {
    @JvmField val completed = slot { MedicationFormContent.medCompletedBadgeContent() }
}

/** Each time (epoch millis) as a chip, in the compiled form MedicationListContent's mode 0 calls. */
fun UiComponentsKt.timeChips(times: List<*>, appToday: Long, composer: Composer, changed: Int) = emit(composer) {
    for (time in times) AssistChip(onClick = {}, label = { Text(formatTime(time as Long)) })
}

/** The chip that adds a time, in the compiled form MedicationListContent's mode 0 calls. */
fun UiComponentsKt.addChip(onClick: () -> Unit, composer: Composer, changed: Int) = emit(composer) {
    AssistChip(onClick = onClick, label = { Icon(Icons.Filled.Add, contentDescription = null) })
}
