package app.ui.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A title's composable content ([kind] 5, the one the files name: a badge's text, padded, small and bold). */
class TitleLambda(private val text: String, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(text, Modifier.padding(horizontal = 12.dp, vertical = 4.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
