package app.caregiver.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.caregiver.ui.CaregiverActionCoroutine
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The caregiver's scanned code linked (DecodeResultHandler 0): CaregiverActionCoroutine 1 with
 * [linkedOkMessage] / [invalidQrMessage], its outcome into [isError] and [message], then the
 * caregivers still pending into [pending].
 */
class DecodedStringsJob(
    private val container: AppContainer,
    private val code: String,
    private val linkedOkMessage: String,
    private val invalidQrMessage: String,
    private val isError: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val pending: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        CaregiverActionCoroutine(1, container, mutableStateOf(code), mutableStateOf(""), resultState = isError, messageState = message,
            patientsState = mutableStateOf(emptyList()), successMessage = linkedOkMessage, errorMessage = invalidQrMessage).run()
        (pending as MutableState<Any?>).value = container.database.caregiverLinkDao().getByRole("CAREGIVER")
    }
}
