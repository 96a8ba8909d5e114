/*
 * Hands one decoded string to a background job once decoding finishes. Each constructor fixes kind
 * and stores a different pair in the untyped source and extra fields: two texts for kind 0, or a
 * Context and a MutableState<String> for kind 1. invoke clears loading, then launches
 * DecodedStringsJob or SubmitValueCoroutine on scope with the decoded value, the repository and
 * the three shared states.
 */
package app.caregiver.ui

import android.content.Context
import app.caregiver.tasks.DecodedStringsJob
import app.di.AppContainer
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// kind 0 carries two decoded strings, kind 1 carries a context and an extra state
class DecodeResultHandler : (String) -> Unit {
    val kind: Int
    val loading: MutableState<Boolean>
    val scope: CoroutineScope
    val repository: AppContainer
    /**
     * Typed Any because what it holds depends on kind. invoke casts it back, so source and extra
     * must match what the constructor for that kind stored.
     */
    val source: Any
    val nameState: MutableState<Boolean>
    val doseState: MutableState<String?>
    val timeState: MutableState<*>
    val extra: Any

    constructor(
        context: Context,
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        nameState: MutableState<Boolean>,
        doseState: MutableState<String?>,
        timeState: MutableState<*>,
        extraState: MutableState<String>,
        repository: AppContainer
    ) {
        kind = 1
        this.loading = loading
        this.scope = scope
        this.repository = repository
        source = context
        this.nameState = nameState
        this.doseState = doseState
        this.timeState = timeState
        extra = extraState
    }

    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        repository: AppContainer,
        firstText: String,
        secondText: String,
        nameState: MutableState<Boolean>,
        doseState: MutableState<String?>,
        timeState: MutableState<*>
    ) {
        kind = 0
        this.scope = scope
        this.loading = loading
        this.repository = repository
        source = firstText
        extra = secondText
        this.nameState = nameState
        this.doseState = doseState
        this.timeState = timeState
    }

    /**
     * Every call clears loading before launching, so the flag is already false when the job
     * starts. Each call launches its own job, so repeated calls run several jobs.
     */
    override fun invoke(decoded: String) {
        when (kind) {
            0 -> {
                val firstText = source as String
                val secondText = extra as String
                loading.setValue(false)
                val job = DecodedStringsJob(repository, decoded, firstText, secondText, nameState, doseState, timeState, null)
                scope.launch(block = job)
            }
            else -> {
                val context = source as Context
                @Suppress("UNCHECKED_CAST")
                val extraState = extra as MutableState<String>
                loading.setValue(false)
                // timeState is stored as MutableState<*>, and this generic cast is not checked at
                // runtime, so for kind 1 it must really hold a Boolean.
                val job = SubmitValueCoroutine(repository, decoded, context, nameState, doseState, timeState as MutableState<Boolean>, extraState)
                scope.launch(block = job)
            }
        }
    }
}
