/*
 * Runs one license activation through the container's license manager and turns the result into
 * Compose state for the paywall. It first sets the busy flag and clears the last message, then
 * suspends on activate and maps each result case to a localized message plus an error flag. Only
 * the Activated case sets the flag to false and empties the entered key; every other case sets it
 * to true. SubmitValueCoroutine wraps the same call as a suspend function of a CoroutineScope so
 * it can be passed to a coroutine launcher.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.license.LicenseActivationResult
import app.di.AppContainer

internal suspend fun LicenseActivationCoroutine(
    repository: AppContainer,
    key: String,
    context: Context,
    isBusy: MutableState<Boolean>,
    resultMessage: MutableState<String?>,
    activationError: MutableState<Boolean>,
    licenseKey: MutableState<String>,
) {
    isBusy.value = true
    // Clearing the previous message first hides an old banner while the new request is pending.
    resultMessage.value = null
    when (val result = repository.licenseManager.activate(key)) {
        is LicenseActivationResult.Activated -> {
            setFlag(activationError, false)
            // Seats used and the device limit both come from the Activated result and fill the
            // string's two format arguments in that order.
            resultMessage.value = context.getString(
                R.string.direct_activation_ok_body,
                result.seatsUsed,
                result.maxDevices,
            )
            // The key is cleared only on success, so a rejected key stays in the field to be
            // corrected.
            licenseKey.value = ""
        }

        LicenseActivationResult.InvalidFormat -> {
            setFlag(activationError, true)
            resultMessage.value = context.getString(R.string.direct_activation_invalid_format)
        }

        LicenseActivationResult.InvalidSignature -> {
            setFlag(activationError, true)
            resultMessage.value = context.getString(R.string.direct_activation_invalid_sig)
        }

        LicenseActivationResult.Revoked -> {
            setFlag(activationError, true)
            resultMessage.value = context.getString(R.string.direct_activation_revoked)
        }

        is LicenseActivationResult.MaxDevicesReached -> {
            setFlag(activationError, true)
            // Only the device limit is carried into this message; the current seat count is not
            // shown.
            resultMessage.value = context.getString(
                R.string.direct_activation_max_devices,
                result.maxDevices,
            )
        }

        is LicenseActivationResult.RateLimited -> {
            setFlag(activationError, true)
            resultMessage.value = context.getString(R.string.direct_activation_rate_limited)
        }

        is LicenseActivationResult.NetworkError -> {
            setFlag(activationError, true)
            resultMessage.value = context.getString(R.string.direct_activation_network_error)
        }
    }
    // isBusy is reset only after the when, so it stays true for as long as activate is suspended.
    isBusy.value = false
}

/** LicenseActivationCoroutine as the coroutine body that CaptureAction's submit case launches. */
internal class SubmitValueCoroutine(
    private val repository: AppContainer,
    private val key: String,
    private val context: Context,
    private val isBusy: MutableState<Boolean>,
    private val resultMessage: MutableState<String?>,
    private val activationError: MutableState<Boolean>,
    private val licenseKey: MutableState<String>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the activation runs in whatever coroutine invokes this
     * function.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        LicenseActivationCoroutine(repository, key, context, isBusy, resultMessage, activationError, licenseKey)
}
