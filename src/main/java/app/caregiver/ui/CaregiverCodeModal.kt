/*
 * Emits the action controls of a caregiver-code dialog into a column, choosing the set by variant.
 * Variant 0 shows three controls: a chip whose ClipboardCopyCallback carries the code, a copy chip
 * and a done button. Every other variant shows only the copy chip and the done button. Copy
 * handlers are ClipboardCopyAction objects that receive copiedFlag and copyFeedback, while done
 * handlers wrap showModal.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.actions.ClipboardCopyCallback
import app.ui.showLabeledButton
import app.ui.showTonalChip
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import f9.ba_2
import f9.i0_2
import f9.p0_2

/** Modal content for sharing a caregiver code; [variant] 0 also offers sending it via WhatsApp. */
@Suppress("UNCHECKED_CAST")
class CaregiverCodeModal(
    val context: Context,
    val code: String,
    val detail: String,
    val copiedFlag: MutableState<Boolean>,
    val copyFeedback: MutableState<*>,
    val showModal: MutableState<*>,
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val ctx = context
        // Any variant other than 0, including negative values, takes the else branch.
        when (variant) {
            0 -> {
                showTonalChip(
                    items = stringResource(R.string.caregiver_send_code_whatsapp_button),
                    click = remember(ctx, code) {
                        // The ctx alias only serves as a remember key, so this handler is rebuilt
                        // when the context or the code changes.
                        ClipboardCopyCallback(context, 9, code)
                    },
                    icon = ba_2.a(),
                    color = ColorPalette.Accent,
                    contentColor = ColorPalette.AccentText
                )
                showTonalChip(
                    items = stringResource(R.string.caregiver_copy_code_button),
                    click = remember(ctx, code, detail) {
                        // Keyed on context, code and detail, so a change to any of them produces a
                        // new copy handler. The cast adapts it to the () -> Unit the chip takes.
                        ClipboardCopyAction(context, code, detail, copiedFlag, copyFeedback, 0)
                    } as () -> Unit,
                    icon = p0_2.a()
                )
                // Variant 0 closes through BooleanStateAction, while the other branch uses
                // StateSetterAction, both with code 11 on showModal.
                showLabeledButton(
                    text = stringResource(R.string.action_done),
                    onClick = remember { BooleanStateAction(11, showModal) } as () -> Unit,
                    icon = i0_2.a()
                )
            }
            else -> {
                showTonalChip(
                    items = stringResource(R.string.caregiver_copy_code_button),
                    click = remember(ctx, code) {
                        // Here detail is passed before code and the final argument is 1, whereas
                        // the variant 0 call passes code first and 0.
                        ClipboardCopyAction(context, detail, code, copiedFlag, copyFeedback, 1)
                    } as () -> Unit,
                    icon = p0_2.a()
                )
                showLabeledButton(
                    text = stringResource(R.string.action_done),
                    onClick = remember { StateSetterAction(11, showModal) } as () -> Unit,
                    icon = i0_2.a()
                )
            }
        }
    }
}
