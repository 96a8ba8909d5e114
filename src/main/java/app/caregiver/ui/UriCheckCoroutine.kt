/*
 * Checks on the IO dispatcher whether a URI is available, using urisAvailable in mode 0 and
 * uriAvailable otherwise. It then records the outcome as an unavailable flag and one of two texts.
 */
package app.caregiver.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UriCheckCoroutine(
    private val mode: Int,
    private val activeValue: String,
    private val inactiveValue: String,
    private val repository: AppContainer,
    private val uri: Uri,
    private val flagState: MutableState<String>,
    private val resultState: MutableState<Boolean>,
    private val textState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val available = when (mode) {
            0 -> withContext(Dispatchers.IO) { LocalFamilyGuardianScreen.urisAvailable(repository, uri, flagState) }
            else -> withContext(Dispatchers.IO) { LocalFamilyGuardianScreen.uriAvailable(repository, uri, flagState) }
        }
        // These writes run after withContext has returned to the caller's context. An available
        // URI clears the flag and shows activeValue; an unavailable one sets the flag and shows
        // inactiveValue.
        LocalFamilyGuardianScreen.setUnavailable(resultState, !available)
        textState.value = if (available) activeValue else inactiveValue
    }
}
