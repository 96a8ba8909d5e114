/*
 * Draws one step of a guide: the number followed by a period in bold, then the text, side by side
 * in a row 10 dp apart, both in the primary text colour.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.TextPrimaryColor

/** A guide's step: its [number], then its [text]. */
@Composable
fun NumberedGuideStep(number: Int, text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("$number.", color = TextPrimaryColor, fontWeight = FontWeight.Bold)
        Text(text, color = TextPrimaryColor)
    }
}
