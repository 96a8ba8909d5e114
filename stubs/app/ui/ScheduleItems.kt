// Plain declaration under an invented name for the schedule row that ScheduleAction's restart case 1 re-runs (two texts, a choice, an action); on no job's path, no behaviour.
package app.ui

import androidx.compose.runtime.Composer

object ScheduleItems {
    @JvmStatic
    fun show(title: String, value: String, onSelect: (Any?) -> Unit, onClick: () -> Unit, composer: Composer, changed: Int) {}
}
