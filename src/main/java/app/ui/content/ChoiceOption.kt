/*
 * Draws a centered label above two fixed-size toggle tiles whose selection state and click
 * handlers come from the caller. The two checked flags are independent inputs, so the tiles show
 * whatever is passed, including both or neither selected. The composable keeps no state of its own
 * and only reports clicks through firstAction and secondAction, leaving the caller to update the
 * flags.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColor
import app.ui.theme.LabelColor
import app.ui.theme.SelectedColor
import app.ui.theme.UnselectedColor

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChoiceOption(
    label: String,
    checked: Boolean,
    firstAction: () -> Unit,
    secondChecked: Boolean,
    secondAction: () -> Unit,
    firstLabel: String,
    secondLabel: String
) {
    Column(
        Modifier.fillMaxWidth().padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            label,
            style = MaterialTheme.typography.headlineSmall,
            color = LabelColor,
            textAlign = TextAlign.Center
        )
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // An unchecked tile's border uses the same color as its fill, so only a checked tile
            // shows a visible 2 dp AccentColor outline.
            Surface(
                onClick = firstAction,
                modifier = Modifier.size(104.dp, 56.dp),
                enabled = true,
                shape = RoundedCornerShape(14.dp),
                color = if (checked) SelectedColor else UnselectedColor,
                border = BorderStroke(2.dp, if (checked) AccentColor else UnselectedColor)
            ) {
                Text(firstLabel)
            }
            Surface(
                onClick = secondAction,
                modifier = Modifier.size(104.dp, 56.dp),
                enabled = true,
                shape = RoundedCornerShape(14.dp),
                color = if (secondChecked) SelectedColor else UnselectedColor,
                border = BorderStroke(2.dp, if (secondChecked) AccentColor else UnselectedColor)
            ) {
                Text(secondLabel)
            }
        }
    }
}
