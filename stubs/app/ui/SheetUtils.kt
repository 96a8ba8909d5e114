// Plain declarations for the compiled composables that the restart lambdas ActionBarContent 0, ViewAction 1 and OperatorFunction 7/8 name and no file holds (a sheet's two action buttons, a sheet of three texts, two parameterless pieces); nothing constructs those lambdas: on no job's path, no behaviour.
package app.ui

import androidx.compose.runtime.Composer

object SheetUtils {
    @JvmStatic
    fun ActionButtons(onPrimary: () -> Any?, onSecondary: () -> Any?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun showSheet(label: String, target: String, extra: String, composer: Composer, changed: Int) {}

    @JvmStatic
    fun renderPrimary(composer: Composer, changed: Int) {}

    @JvmStatic
    fun renderSecondary(composer: Composer, changed: Int) {}
}
