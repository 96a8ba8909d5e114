// Plain declaration under an invented name for the grouped section that ScheduleAction's restart case 0 re-runs (container, title, two actions); on no job's path, no behaviour.
package app.di

import androidx.compose.runtime.Composer

object GroupingUtils {
    @JvmStatic
    fun showGroup(container: AppContainer, title: String, onFirst: () -> Unit, onSecond: () -> Unit, composer: Composer, changed: Int) {}
}
