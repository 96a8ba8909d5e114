package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.data.db.MedicationEntity

/**
 * A medication's card in the list: the card body (app.caregiver.ui.MedicationCardContent, its
 * large variant) in a row that opens the medication when tapped. A column's content lambda.
 */
class MedicationCardContent(
    private val onSelect: (MedicationEntity) -> Unit,
    private val medication: MedicationEntity,
    private val daysLeft: Int?,
) : Function3<ColumnScope, Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        Row(
            Modifier.fillMaxWidth().clickable { onSelect(medication) },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            @Suppress("UNCHECKED_CAST")
            (app.caregiver.ui.MedicationCardContent(medication, daysLeft, 0) as @Composable RowScope.() -> Unit)()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
