/*
 * Builds a screen body in three parts, top to bottom: an optional message banner, then a primary
 * section, then a secondary section. The banner appears only while messageState holds a non-null
 * value, and isErrorState picks its colors. Each part is wrapped by n2.f_2.b with its own fixed
 * key and handed to UiComponents.e, with both sections on ColorPalette.cardColor. messageState and
 * isErrorState go to the banner and to both sections, and secondObservedState goes to both
 * sections, so every part sees the same message and error flags.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import app.di.AppContainer
import app.ui.ComposeButtons as UiComponents
import app.ui.toggleSurface as e
import theme.AppColors as ColorPalette
import quamerex.QuameRexContent as PrimarySectionContent
import app.caregiver.ui.ProfileScreenContent as SecondarySectionContent
import f2.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Implements the (q1.t_2, f2.m_2, Int) -> Unit function type, so an instance can stand in for such
 * a lambda while every screen input travels as a constructor property.
 */
class AppScreenContent(
    val messageState: MutableState<*>,
    val isErrorState: MutableState<*>,
    val activity: Activity?,
    val scope: CoroutineScope,
    val container: AppContainer,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val context: Context,
    val primaryText: String,
    val secondaryText: String,
    firstObservedState: State<Any?>,
    secondObservedState: State<Any?>,
    val firstHeldState: MutableState<*>,
    thirdObservedState: State<Any?>,
    fourthObservedState: State<Any?>,
    val secondHeldState: MutableState<*>,
    val thirdHeldState: MutableState<*>,
    val fourthHeldState: MutableState<*>,
    val extraText: String,
    val firstExtraLauncher: ManagedActivityResultLauncher<*, *>,
    val secondExtraLauncher: ManagedActivityResultLauncher<*, *>,
    val fifthHeldState: MutableState<*>
) : (q1.t_2, f2.m_2, Int) -> Unit {
    /** The observed states, only read. */
    val firstObservedState: State<Any?> = firstObservedState
    val secondObservedState: State<Any?> = secondObservedState
    val thirdObservedState: State<Any?> = thirdObservedState
    val fourthObservedState: State<Any?> = fourthObservedState

    override fun invoke(appScreen: q1.t_2, composer: f2.m_2, changed: Int) {
        // Skip the screen body when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
            composer.L()
        } else {
            // Q here and p(false) below run on both paths of the message check, so the pair stays
            // balanced whether or not the banner is shown.
            val nodeApplier13 = composer as f2.q_2
            nodeApplier13.Q(-65875536)
            if (messageState.getValue() != null) {
                // isErrorState must hold a Boolean whenever a message is set, since a null or
                // non-Boolean value makes these casts throw. For example, true gives
                // errorBannerColor on dangerColor, and false gives messageBannerColor on
                // messageAccentColor.
                val textColor = if (isErrorState.getValue() as Boolean) ColorPalette.errorBannerColor else ColorPalette.messageBannerColor
                val backgroundColor = if (isErrorState.getValue() as Boolean) ColorPalette.dangerColor else ColorPalette.messageAccentColor
                val remember = n2.f_2.b(
                    -1025291972,
                    MessageBannerContent(
                        messageState,
                        isErrorState,
                        4),
                    nodeApplier13)
                UiComponents.e(null, textColor, backgroundColor, 0.0f, null, remember, nodeApplier13, 196608, 25)
            }
            nodeApplier13.p(false)
            val containerColor = ColorPalette.cardColor
            // The primary section gets the activity, scope, container, main launcher, both texts
            // and most states, including the message and error pair it shares with the banner.
            val remember2 = n2.f_2.b(
                -1502415391,
                PrimarySectionContent(
                    activity,
                    scope,
                    container,
                    launcher,
                    context,
                    primaryText,
                    secondaryText,
                    firstObservedState,
                    secondObservedState,
                    firstHeldState,
                    isErrorState,
                    messageState,
                    thirdObservedState,
                    fourthObservedState,
                    secondHeldState,
                    thirdHeldState,
                    fourthHeldState),
                nodeApplier13)
            UiComponents.e(null, 0L, containerColor, 0.0f, null, remember2, nodeApplier13, 196608, 27)
            // The secondary section gets only the extra text, its two launchers, fifthHeldState
            // and the shared message, error and second observed states.
            val remember3 = n2.f_2.b(-1289051880, SecondarySectionContent(
                extraText,
                firstExtraLauncher,
                secondExtraLauncher,
                fifthHeldState,
                messageState,
                secondObservedState,
                isErrorState), nodeApplier13)
            UiComponents.e(null, 0L, containerColor, 0.0f, null, remember3, nodeApplier13, 196608, 27)
        }
    }
}
