/*
 * Renders one of a fixed set of small composable pieces (field labels and placeholders, a 16:9
 * cropped header image, and two styled badges), chosen by the integer index a FormFieldContent is
 * built with. The companion object holds one shared instance per index, 0 through 21, so callers
 * pass those instances around as ready-made content instead of writing their own lambdas. The
 * two-argument invoke lets the same instance be called with a composer and change flags, and it
 * only forwards to the composable invoke, which picks the content in a single when over the index.
 */
package app.caregiver.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R

// Shared composable bodies for form labels, placeholders and badges, selected by index.
class FormFieldContent(
    val index: Int,
) : ma.e_2 {
    @Composable
    operator fun invoke() {
        // Each index maps to exactly one branch, but several share a string: 9, 18 and 19 all show
        // the doctor notes placeholder, and 17 and 20 the doctor notes label, so they render
        // identically. Any index outside 0..20, including a negative one, reaches else.
        when (index) {
            0 -> Text(text = stringResource(R.string.add_field_substance_placeholder))
            1 -> Text(text = stringResource(R.string.add_field_nickname_label))
            2 -> Text(text = stringResource(R.string.add_field_strength_label))
            3 -> Text(text = stringResource(R.string.add_field_notes_label))
            4 -> Text(text = stringResource(R.string.add_field_stock_label))
            // Width fills the parent and height follows from the 16:9 ratio, e.g. 320 dp wide
            // gives 180 dp high; Crop scales the drawable to cover that box and trims whatever
            // overflows.
            5 -> Image(
                painter = painterResource(R.drawable.guide_07_doctor_report),
                contentDescription = stringResource(R.string.paywall_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
            6 -> Text(text = stringResource(R.string.direct_manual_key_label))
            7 -> Text(text = stringResource(R.string.direct_manual_key_placeholder))
            // White text with its own padding; it draws no background itself, so whether it is
            // readable depends on what the caller places behind it.
            8 -> Text(
                text = stringResource(R.string.profiles_active_badge),
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            9 -> Text(text = stringResource(R.string.profiles_doctor_notes_placeholder))
            10 -> Text(text = stringResource(R.string.backup_passphrase_label))
            11 -> Text(text = stringResource(R.string.backup_passphrase_hint))
            12 -> Text(text = stringResource(R.string.drive_recovery_input_label))
            13 -> Text(text = stringResource(R.string.profiles_name_label))
            14 -> Text(text = stringResource(R.string.profiles_name_placeholder))
            15 -> Text(text = stringResource(R.string.profiles_relation_label))
            16 -> Text(text = stringResource(R.string.profiles_relation_placeholder))
            17 -> Text(text = stringResource(R.string.profiles_doctor_notes_label))
            18 -> Text(text = stringResource(R.string.profiles_doctor_notes_placeholder))
            19 -> Text(text = stringResource(R.string.profiles_doctor_notes_placeholder))
            20 -> Text(text = stringResource(R.string.profiles_doctor_notes_label))
            else -> {
                // The fallback, reached by batteryBadge (index 21), centers a SectionTitle inside
                // 14 dp horizontal and 10 dp vertical padding.
                Box(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    SectionTitle(title = stringResource(R.string.settings_battery_active_badge))
                }
            }
        }
    }

    /** The same content as the holders (ProfileLambdaSet*) invoke it: the composer and its change flags. */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Wraps the composable invoke in a composable lambda so it can be run through the
        // two-argument function shape, which is how a no-parameter composable lambda is called:
        // with the Composer and an Int of change flags.
        val content: @Composable () -> Unit = { this() }
        // p1 must be a Composer and p2 any Number, otherwise the casts throw ClassCastException;
        // the Number is narrowed with toInt, and the call returns Unit.
        @Suppress("UNCHECKED_CAST")
        return (content as (androidx.compose.runtime.Composer, Int) -> Unit)(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    /**
     * Stateless instances created once and shared by every caller; index 21 is the only one among
     * them that takes the else branch.
     */
    companion object {
        val substanceField = FormFieldContent(index = 0)
        val nicknameField = FormFieldContent(index = 1)
        val strengthField = FormFieldContent(index = 2)
        val notesField = FormFieldContent(index = 3)
        val stockField = FormFieldContent(index = 4)
        val doctorReportHeader = FormFieldContent(index = 5)
        val manualKeyLabelField = FormFieldContent(index = 6)
        val manualKeyPlaceholderField = FormFieldContent(index = 7)
        val profileBadge = FormFieldContent(index = 8)
        val doctorNotesPlaceholderField = FormFieldContent(index = 9)
        val passphraseLabelField = FormFieldContent(index = 10)
        val passphraseHintField = FormFieldContent(index = 11)
        val driveRecoveryInputField = FormFieldContent(index = 12)
        val profileNameLabelField = FormFieldContent(index = 13)
        val profileNamePlaceholderField = FormFieldContent(index = 14)
        val relationLabelField = FormFieldContent(index = 15)
        val relationPlaceholderField = FormFieldContent(index = 16)
        val doctorNotesLabelField = FormFieldContent(index = 17)
        val doctorNotesPlaceholderFieldAlt = FormFieldContent(index = 18)
        val doctorNotesPlaceholderFieldSecond = FormFieldContent(index = 19)
        val doctorNotesLabelFieldAlt = FormFieldContent(index = 20)
        val batteryBadge = FormFieldContent(index = 21)
    }
}
