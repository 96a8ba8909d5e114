// Plain declaration for the expanded dose card's row (MedicationCardContent2 names it, no file holds it): the dose's status row and the edit button, the days left being in the card's header.
package app.caregiver.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dose.model.Dosage
import app.ui.EditMedicationButton
import app.ui.MedicationStatusRow

@OptIn(ExperimentalLayoutApi::class)
class ExpandedMedicationCardRowItems(val badge: Dosage, val timestamp: Long, val onEdit: () -> Unit, val variant: Int) :
    (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        MedicationStatusRow(badge.amount, timestamp, composer, 0)
        val edit: @Composable () -> Unit = { EditMedicationButton(onEdit) }
        @Suppress("UNCHECKED_CAST")
        (edit as (Composer, Int) -> Unit)(composer, 0)
    }
}
