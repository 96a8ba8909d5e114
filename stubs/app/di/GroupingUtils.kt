// Plain declarations under an invented name for the grouped section that ScheduleAction's restart case 0 re-runs (container, title, two actions) and the item that ViewAction 0 re-runs (container, label, action); on no job's path, no behaviour.
package app.di

import androidx.compose.runtime.Composer

object GroupingUtils {
    @JvmStatic
    fun showGroup(container: AppContainer, title: String, onFirst: () -> Unit, onSecond: () -> Unit, composer: Composer, changed: Int) {}

    @JvmStatic
    fun showItem(container: AppContainer, label: String, onClick: () -> Any?, composer: Composer, changed: Int) {}
}
