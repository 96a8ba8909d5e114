package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.caregiver.ui.OnboardingStepData

/** A compiled-form content lambda (scope, composer, changed) that runs [content] in the caller's composition. */
abstract class StepContent : (Any?, Any?, Any?) -> Any? {
    @Composable abstract fun content()

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = { content() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}

/** The onboarding step card's picture ([kind] 2). */
@Suppress("UNUSED_PARAMETER")
class OnboardingStepContent(val kind: Int, val step: OnboardingStepData) : StepContent() {
    @Composable override fun content() = Image(painterResource(step.imageRes), null, Modifier.fillMaxWidth())
}

/** The onboarding step's practice switch ([kind] 2) on [state]. */
@Suppress("UNUSED_PARAMETER")
class ToggleContent(val kind: Int, val state: MutableState<Any?>) : StepContent() {
    @Composable override fun content() = Switch(checked = state.value as Boolean, onCheckedChange = { state.value = it })
}
