/*
 * Builds a summary text and hands it to IntentLauncher.shareToWhatsApp with the stored appContext.
 * The constructor chosen sets mode: (Context, AppContainer) gives 0, which loads the text inside
 * withContext(Dispatchers.IO), and (AppContainer, Context) gives 1, which calls
 * buildCaregiverSummary in the caller's context.
 */
package app.caregiver.ui

import android.content.Context
import app.medication.IntentLauncher
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ToastCoroutine private constructor(
    private val mode: Int,
    private val repository: AppContainer,
    private val appContext: Context
) : suspend (CoroutineScope) -> Unit {

    constructor(appContext: Context, repository: AppContainer) : this(0, repository, appContext)

    constructor(repository: AppContainer, appContext: Context) : this(1, repository, appContext)

    override suspend fun invoke(p1: CoroutineScope) {
        when (mode) {
            0 -> {
                val summary = withContext(Dispatchers.IO) { PaywallLoader(0, repository) as String }
                // withContext returns to the caller's dispatcher before sharing, so only the
                // summary loading runs on IO.
                IntentLauncher.shareToWhatsApp(appContext, summary, "")
            }
            else -> {
                val summary = repository.medicationRepository.buildCaregiverSummary()
                IntentLauncher.shareToWhatsApp(appContext, summary, "")
            }
        }
    }
}
