/*
 * Draws one privacy section's card when invoked with a Composer: a padded column with the
 * section's title, then its body through SectionContent kind 3 only while selected is true. The
 * content lambda is cast to the (Composer, Int) form and called with 0 as its changed flags, and
 * invoke always returns Unit.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A privacy section's card content ([kind] 2): its title, and its body (SectionContent 3) while [selected]. */
@Suppress("UNUSED_PARAMETER")
class PrivacySectionContent(val kind: Int, val section: PrivacySection, val selected: Boolean) : (Any?, Any?) -> Any? {
    /**
     * The arguments are untyped: composer must be a Composer or the cast below throws, and changed
     * is not read.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(section.titleRes), style = MaterialTheme.typography.titleMedium)
                if (selected) SectionContent(3, section)(this)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
