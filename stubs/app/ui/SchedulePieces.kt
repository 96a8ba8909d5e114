// Plain declarations for the compiled composables whose restart lambdas (app/ui/content: ActionRowLambda, ButtonLambda, ScreenContentLambda, SliderLambda, SwitchLambda, TextFieldLambda) name them on ScheduleComposables and that no file holds; nothing constructs those lambdas: on no job's path, no behaviour.
package app.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import functions.ComposableLambda3
import style.ComponentStyle

/**
 * Every function here has an empty body, so a call draws nothing, ignores all its arguments (the
 * composer and the changed and default masks included) and returns at once, leaving nothing of it
 * in the caller's composition.
 */
object SchedulePieces {
    @JvmStatic
    fun showSuggestionChip(
        text: String, onClick: () -> Any?, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) {}

    @JvmStatic
    fun showErrorMessage(
        title: String, onClick: () -> Any?, subtitle: String?, content: Function2<*, *, *>?, resolver: FontFamily.Resolver?,
        composer: Composer, changed: Int, default: Int,
    ) {}

    @JvmStatic
    fun showLoadingDialog(
        title: String, onClick: () -> Any?, subtitle: String?, resolver: FontFamily.Resolver?, content: ComposableLambda3?,
        composer: Composer, changed: Int, default: Int,
    ) {}

    @JvmStatic
    fun showThreeValueStepper(
        modifier: Modifier?, title: String, subtitle: String?, onClick: () -> Any?, icon: String?, trailing: ComposableLambda3?,
        content: Function2<*, *, *>?, footer: Function2<*, *, *>?, duration: Long, enabled: Boolean, tag: Any?,
        style: ComponentStyle?, colors: FontFamily.Resolver?, composer: Composer, changed: Int, default: Int,
    ) {}

    @JvmStatic
    fun registerNfcDetect(
        title: String, state: ButtonColors?, onChange: () -> Any?, modifier: Modifier?, startValue: Long, endValue: Long,
        composer: Composer, changed: Int, default: Int,
    ) {}

    @JvmStatic
    fun showIconActionChip(
        modifier: Modifier?, startValue: Long, endValue: Long, weight: Float, style: ComponentStyle?, onChange: ComposableLambda3?,
        composer: Composer, changed: Int, default: Int,
    ) {}

    @JvmStatic
    fun showSignatureBox(text: String, hint: String?, modifier: Modifier?, width: Float, height: Float, composer: Composer, changed: Int, default: Int) {}
}
