package app.caregiver.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** [HistoryBannerAndExitModal] as a column's compiled-form content: mode 0 the free banner, other modes the exit buttons. */
class ExpandToggleLambda(
    private val onClick: () -> Unit,
    private val state: MutableState<*>,
    private val mode: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { scope.HistoryBannerAndExitModal(onClick, state, mode) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
