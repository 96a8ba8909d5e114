package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.SelectedIcon
import app.common.UnselectedIcon
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/**
 * A card's content that shows [state] as a check: kind 2 is the AI consult's photo card (the box's
 * photo goes with the prompt while it is checked). Compiled form: (composer, changed).
 */
class BooleanStateContent(private val kind: Int, private val state: MutableState<Boolean>) : Function2<Any?, Any?, Any?> {
    private val content: @Composable () -> Unit = {
        Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(if (state.value) SelectedIcon.get() else UnselectedIcon.get(), contentDescription = null, tint = ColorPalette.accent)
            Text(stringResource(R.string.add_step_1_title), color = ColorPalette.textPrimary)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content as (Composer, Int) -> Unit)(composer as Composer, 0)
}
