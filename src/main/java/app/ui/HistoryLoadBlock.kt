package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.AppContainer
import app.dose.model.HistoryOverview
import kotlinx.coroutines.CoroutineScope

/**
 * The history screen's effect (the merged SuspendBlock's case 6): sets [overview] to the history
 * of the [selectedYear], twelve months when [isPro], the free range otherwise.
 */
class HistoryLoadBlock(
    val container: AppContainer,
    val isPro: State<Boolean>,
    val selectedYear: MutableState<*>,
    val overview: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (overview as MutableState<HistoryOverview?>).value =
            container.medicationRepository.loadHistory(isPro.value, selectedYear.value as Int?)
    }
}
