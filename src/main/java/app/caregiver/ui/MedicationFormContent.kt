/*
 * Supplies small pieces of Compose UI, chosen by the integer given to the constructor: form field
 * labels and placeholders, a camera guide caption, a delete button face, an illustration, an
 * AI-consult button face, notice rows and status badges. The companion object creates one shared
 * instance for each index from 0 to 29, and callers pass these instances in as content slots. The
 * no-argument invoke draws the content by branching on index. The two-argument invoke wraps that
 * call in a composable lambda and runs it with a composer and change flags that arrive as untyped
 * arguments. Since index never changes, the same instance always draws the same content.
 */
package app.caregiver.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.glyphs.AiConsultIcon
import app.icons.AiConsultStartIcon
import app.icons.DeleteIcon
import app.icons.DisclaimerIcon
import app.icons.DoneTodayIcon
import app.icons.NeedTwoMedsIcon
import app.ui.ColorPalette
import com.jalrolio.midosisoffline.R

/** Composable slot content (labels, placeholders, badges, rows) chosen by [index]. */
class MedicationFormContent(private val index: Int) : ma.e_2 {

    /**
     * Draws the content for this instance's index. Each text comes from stringResource, so it
     * follows the current locale and configuration.
     */
    @Composable
    operator fun invoke() {
        // Branches are tested in order against a fixed index. Values 0 to 28 each have their own
        // branch, and every other value, 29 included, falls through to else.
        when {
            index == 0 -> {
                Text(stringResource(R.string.add_field_notes_label))
            }
            index == 1 -> {
                Text(stringResource(R.string.add_field_notes_placeholder))
            }
            index == 2 -> {
                Text(stringResource(R.string.add_field_stock_label))
            }
            index == 3 -> {
                Text(stringResource(R.string.add_field_low_stock_label))
            }
            index == 4 -> {
                // Unlike the plain label branches, this caption sets its own padding, colour,
                // centring and titleLarge style, so it does not take its look from the surrounding
                // field.
                Text(
                    stringResource(R.string.add_camera_guide_short),
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                    color = ColorPalette.ActionContent,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            index == 5 -> {
                Text(stringResource(R.string.add_field_name_label))
            }
            index == 6 -> {
                Text(stringResource(R.string.add_field_name_placeholder))
            }
            index == 7 -> {
                Text(stringResource(R.string.add_field_substance_label))
            }
            index == 8 -> {
                Text(stringResource(R.string.add_field_substance_placeholder))
            }
            index == 9 -> {
                Text(stringResource(R.string.add_field_nickname_label))
            }
            index == 10 -> {
                Text(stringResource(R.string.add_field_nickname_placeholder))
            }
            index == 11 -> {
                Text(stringResource(R.string.add_field_strength_label))
            }
            index == 12 -> {
                Text(stringResource(R.string.add_field_strength_placeholder))
            }
            index == 13 -> {
                Text(stringResource(R.string.caregiver_email_label))
            }
            index == 14 -> {
                Text(stringResource(R.string.caregiver_email_placeholder))
            }
            index == 15 -> {
                Text(stringResource(R.string.caregiver_phone_optional_label))
            }
            index == 16 -> {
                Text(stringResource(R.string.caregiver_phone_placeholder))
            }
            index == 17 -> {
                Text(stringResource(R.string.caregiver_code_field_label))
            }
            index == 18 -> {
                // Index 18 shows the same string as index 15, so both companion instances render
                // identical text.
                Text(stringResource(R.string.caregiver_phone_optional_label))
            }
            index == 19 -> {
                // The icon is stacked above its short label and both are centred horizontally,
                // with the same delete colour on each.
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services read only the text below it.
                    Icon(
                        imageVector = DeleteIcon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = ColorPalette.DeleteContent
                    )
                    Text(
                        stringResource(R.string.home_quick_delete_short),
                        color = ColorPalette.DeleteContent,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            index == 20 -> {
                // The aspect ratio sets the height from the full width. For example, 320dp wide
                // gives 320 × 9 / 16 = 180dp high, and Crop fills that box and trims any overflow.
                Image(
                    painter = painterResource(R.drawable.guide_08_first_step),
                    contentDescription = stringResource(R.string.home_empty_title),
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop
                )
            }
            // Indices 21 and 22 emit nothing, so a slot filled with them takes no space.
            index == 21 -> {
            }
            index == 22 -> {
            }
            index == 23 -> {
                // This row lays out a leading icon, a label and a trailing icon, with 10dp gaps
                // between them and everything centred vertically.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = AiConsultStartIcon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = ColorPalette.ActionContent
                    )
                    Text(
                        stringResource(R.string.ai_consult_button),
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.ActionContent,
                        fontWeight = FontWeight.SemiBold,
                        softWrap = true,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Icon(
                        imageVector = AiConsultIcon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = ColorPalette.ActionContent
                    )
                }
            }
            index == 24 -> {
                // Top alignment keeps the icon level with the first line when the notice text
                // wraps over several lines.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = NeedTwoMedsIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ColorPalette.NoticeContent
                    )
                    Text(
                        stringResource(R.string.ai_consult_need_two_meds),
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.NoticeContent,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            index == 25 -> {
                // This row has the same layout as index 24 with a smaller 20dp icon, secondary
                // colours and bodySmall text for the disclaimer.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = DisclaimerIcon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ColorPalette.SecondaryContent
                    )
                    Text(
                        stringResource(R.string.ai_consult_disclaimer),
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.SecondaryContent,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            index == 26 -> {
                // There is no fillMaxWidth here, so this badge wraps its icon and text instead of
                // stretching across its parent.
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = DoneTodayIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = ColorPalette.DoneAccent
                    )
                    Text(
                        stringResource(R.string.home_med_row_done_today),
                        color = ColorPalette.DoneText,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            index == 27 -> {
                // This is a text-only badge. Its padding is built in, so the caller only supplies
                // any background or shape.
                Text(
                    stringResource(R.string.med_detail_completed_badge),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = ColorPalette.SecondaryContent,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            index == 28 -> {
                // Index 28 shows the same name label as index 5.
                Text(stringResource(R.string.add_field_name_label))
            }
            else -> {
                // This branch catches index 29 and any other value, including negative or
                // out-of-range ones. Those all render the substance label, so they never fail.
                Text(stringResource(R.string.add_field_substance_label))
            }
        }
    }

    /** The same content as the holders (ProfileLambdaSet*) invoke it: the composer and its change flags. */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The lambda closes over this instance, so running it draws the content chosen by index.
        val content: @Composable () -> Unit = { this() }
        // The cast treats the composable lambda as a function of a Composer and the Int change
        // flags. p1 must be a Composer and p2 any Number, or the casts throw ClassCastException.
        // The value returned is Unit.
        @Suppress("UNCHECKED_CAST")
        return (content as (androidx.compose.runtime.Composer, Int) -> Unit)(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    /**
     * Each instance is created once, when the companion is first used, and is shared by every
     * caller. Each val's argument is the branch it renders.
     */
    companion object {
        val notesLabelContent = MedicationFormContent(0)
        val notesPlaceholderContent = MedicationFormContent(1)
        val stockLabelContent = MedicationFormContent(2)
        val lowStockLabelContent = MedicationFormContent(3)
        val cameraGuideContent = MedicationFormContent(4)
        val nameLabelContent = MedicationFormContent(5)
        val namePlaceholderContent = MedicationFormContent(6)
        val substanceLabelContent = MedicationFormContent(7)
        val substancePlaceholderContent = MedicationFormContent(8)
        val nicknameLabelContent = MedicationFormContent(9)
        val nicknamePlaceholderContent = MedicationFormContent(10)
        val strengthLabelContent = MedicationFormContent(11)
        val strengthPlaceholderContent = MedicationFormContent(12)
        val caregiverEmailLabelContent = MedicationFormContent(13)
        val caregiverEmailPlaceholderContent = MedicationFormContent(14)
        val caregiverPhoneLabelContent = MedicationFormContent(15)
        val caregiverPhonePlaceholderContent = MedicationFormContent(16)
        val caregiverCodeLabelContent = MedicationFormContent(17)
        /**
         * This instance and caregiverPhoneLabelContent render the same string.
         */
        val caregiverPhoneOptionalContent = MedicationFormContent(18)
        val quickDeleteContent = MedicationFormContent(19)
        val emptyHomeContent = MedicationFormContent(20)
        val emptyStateContent = MedicationFormContent(21)
        val emptyStateAltContent = MedicationFormContent(22)
        val aiConsultButtonContent = MedicationFormContent(23)
        val aiConsultTwoMedsContent = MedicationFormContent(24)
        val aiConsultDisclaimerContent = MedicationFormContent(25)
        val medRowDoneContent = MedicationFormContent(26)
        val medCompletedBadgeContent = MedicationFormContent(27)
        val nameLabelAltContent = MedicationFormContent(28)
        /**
         * Index 29 has no branch of its own and renders through else, so it shows the same label
         * as substanceLabelContent.
         */
        val substanceLabelAltContent = MedicationFormContent(29)
    }
}
