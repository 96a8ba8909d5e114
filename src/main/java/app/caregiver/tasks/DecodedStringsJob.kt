package app.caregiver.tasks

import androidx.compose.runtime.MutableState
import app.caregiver.ui.linkCaregiverFromCode
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A scanned caregiver code linked (DecodeResultHandler 0) through linkCaregiverFromCode, with
 * [linkedOkMessage] / [invalidQrMessage]; its outcome goes into [isError] and [message], the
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
    override suspend fun invoke(scope: CoroutineScope) =
        linkCaregiverFromCode(scope, {}, container, code, linkedOkMessage, invalidQrMessage,
            { error, text -> isError.value = error; message.value = text }, { (pending as MutableState<Any?>).value = it })
}
