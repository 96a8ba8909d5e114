@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.components

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.ScheduleComposables

/** The schedule's time chips as the content blocks call them: the hour chip, and a time's label. */
object TimeChips {
    /** The chip of the full [hour]: ScheduleComposables.HourChip with the hour's label. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun hourChip(hour: Int, selected: Boolean, modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) {
        val label = ScheduleComposables.formatTime(composer.consume(LocalContext), hour, 0, false)
        ScheduleComposables.HourChip(hour, label, selected, modifier ?: Modifier, onClick, composer, 0)
    }

    /** The label of [hour]:[minute]: ScheduleComposables.formatTimeDefault. */
    @JvmStatic
    fun formatTime(context: Context, hour: Int, minute: Int, midnightLabel: Boolean, default: Int): String =
        ScheduleComposables.formatTimeDefault(context, hour, minute, midnightLabel, default)
}
