/*
 * Draws the home destination from one flow: it observes the repository's dashboard for the moment
 * the screen first composed, expands that snapshot into today's dose occurrences with todayDoses,
 * and shows the not-yet-taken ones one card at a time, starting with the earliest. Take, snooze
 * and delete run on a remembered coroutine scope. Take and the delete dialog's content write into
 * remembered undo-token states, and those states decide which banners appear on the next
 * composition. Top-bar buttons and card links build their callbacks from the controller. The
 * companion's helpers only read the snapshot and write nothing back.
 */
package app.di

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.caregiver.ui.MedicationActionsContent
import app.caregiver.ui.MedicationCardContent2
import app.caregiver.ui.MedicationFormContent
import app.caregiver.ui.MedicationScreenContent
import app.caregiver.ui.QuameRexContent2
import app.dose.model.DashboardSnapshot
import app.dose.model.DeletedMedicationToken
import app.dose.model.DoseBlock
import app.dose.model.DoseStatus
import app.dose.model.Dosage
import app.dose.model.HomeSnapshot
import app.dose.model.daysRemaining
import app.dose.model.ScheduledDoseItem
import app.dose.model.UndoTakenToken
import app.dose.model.formatTime
import app.dose.model.occurrencesInRange
import app.ui.AppScreen
import app.ui.content.ComposeLambda
import app.ui.content.ComposeScreenBlock
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.R
import kotlinx.coroutines.launch
import navigation.RouteController
import java.util.Calendar

/**
 * The `home` destination: today's doses of the active profile as a stack of cards, the one due
 * first on top, each with its taken and snooze actions. [onHomeAction] is the host's callback.
 */
class HomeRoute(
    private val container: AppContainer,
    private val controller: RouteController,
    private val onHomeAction: () -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /** Compiled form, as the route's composable lambda calls it: (scope, back stack entry, composer, changed). */
    override operator fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The screen is wrapped as a composable lambda and run under the composer handed in by the
        // caller, with 0 as its changed flags, so Compose gets no hint that anything is unchanged.
        val screen: @Composable () -> Unit = { HomeScreen() }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composerArg as Composer, 0)
        return Unit
    }

    @Composable
    private fun HomeScreen() {
        val repository = container.medicationRepository
        // Captured once for the screen's lifetime, so the dashboard's day window and the days-left
        // figure stay fixed even past midnight; only dose status reads the live clock.
        val now = remember { System.currentTimeMillis() }
        // Remembered per repository so recomposition does not restart the query; the value is null
        // until the first emission.
        val snapshot by remember(repository) { repository.observeDashboard(now) }.collectAsState(null)
        val scope = rememberCoroutineScope()
        // An index into pending, not a dose id: when the shown dose is taken and leaves pending,
        // the same index lands on the next one.
        var position by remember { mutableIntStateOf(0) }
        var snoozed by remember { mutableStateOf(false) }
        // Each holds at most one undo: a new take or delete replaces the previous token, and a
        // null result clears the banner.
        val undoToken = remember { mutableStateOf<UndoTakenToken?>(null) }
        val deletedToken = remember { mutableStateOf<DeletedMedicationToken?>(null) }
        var confirmDelete by remember { mutableStateOf<MedicationEntity?>(null) }
        // Kept apart from confirmDelete because it is handed as a MutableState to the dialog's
        // confirm content, which can then flip it itself.
        val confirmOpen = remember { mutableStateOf(false) }
        // Recomputed only when the snapshot changes; a null snapshot gives an empty list.
        val doses = remember(snapshot) { snapshot?.let(::todayDoses).orEmpty() }
        // Re-filtered on every composition against the current time, e.g. doses at 08:00, 14:00
        // and 20:00 with 08:00 taken leave two pending, and position 0 shows 14:00.
        val pending = doses.filter { it.statusAt(System.currentTimeMillis()) != DoseStatus.TAKEN }
        AppScreen(
            title = stringResource(R.string.app_name),
            actions = {
                IconButton(onClick = remember(controller) { RouteRegistrar(controller, 0) as () -> Unit }) {
                    Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.home_add_button))
                }
                IconButton(onClick = remember(controller) { RouteRegistrar(controller, 1) as () -> Unit }) {
                    Icon(Icons.AutoMirrored.Filled.List, contentDescription = stringResource(R.string.meds_list_title))
                }
                // ComposeScreenBlock 6: the active profile's button (to the profiles) and the settings button.
                val home = snapshot?.let {
                    // The top bar's view: all medications, the active ones, a copy of today's
                    // doses and the next dose as the first pending one, or null when all are
                    // taken.
                    HomeSnapshot(it.profile, it.profiles, it.medications, it.medications.filter { m -> m.active }, ArrayList(doses), pending.firstOrNull())
                }
                (ComposeScreenBlock(home, remember(controller) { RouteRegistrar(controller, 3) }, remember(controller) { RouteRegistrar(controller, 2) }, 6)
                    as @Composable RowScope.() -> Unit)()
            },
        ) {
            // Until the dashboard emits, the body stays empty; the delete dialog below is outside
            // this block.
            val current = snapshot ?: return@AppScreen
            if (snoozed) Piece(QuameRexContent2.snoozeSnackbar)
            undoToken.value?.let { token ->
                // MedicationScreenContent 1: the completed-treatment banner with its undo (UndoTakenAction, which
                // clears the home's one undo state as its message too); else ComposeLambda 4's undo banner.
                @Suppress("UNCHECKED_CAST")
                if (token.completedTreatment) Piece(MedicationScreenContent(token.medicationTitle, undoToken, scope, container, undoToken as MutableState<Boolean>))
                else Piece(ComposeLambda(token, scope, container, undoToken, 4))
            }
            deletedToken.value?.let { token -> Piece(ComposeLambda(token, scope, container, deletedToken, 3)) }
            when {
                // Decided on active medications, not on doses: a profile whose active medications
                // have no dose today falls through to the all-done case.
                current.medications.none { it.active } -> {
                    Text(stringResource(R.string.home_empty_title), style = MaterialTheme.typography.headlineSmall)
                    Piece(QuameRexContent2.homeEmpty)
                }
                pending.isEmpty() -> Piece(QuameRexContent2.homeAllDone)
                else -> {
                    // Clamps an index left from a longer list, e.g. position 3 with two pending
                    // shows index 1; pending is non-empty here, so lastIndex is at least 0.
                    val index = position.coerceIn(0, pending.lastIndex)
                    val item = pending[index]
                    val medication = item.medication
                    // Stores whatever the repository returns, null included, as the undo state;
                    // the trailing Unit makes the lambda return Unit rather than the Job.
                    val take = { scope.launch { undoToken.value = repository.takeDose(medication.id, item.schedule.id, item.scheduledAtMillis) }; Unit }
                    // Uses the live clock, unlike now, so a card can turn overdue while the screen
                    // stays open.
                    val overdue = item.statusAt(System.currentTimeMillis()) == DoseStatus.OVERDUE
                    Card(modifier = Modifier.fillMaxWidth()) {
                        // The first commit's dose card: photo, title, edit (to the detail), days left and status, the taken strip.
                        @Suppress("UNCHECKED_CAST") val edit = remember(controller) { MedicationRouteSetter(controller, 1) as (Long) -> Unit }
                        // Counted from the fixed now taken when the screen first composed.
                        val daysLeft = daysRemaining(medication.treatmentEndEpochMillis, now)
                        MedicationCardContent2(overdue, take, medication, { edit(medication.id) }, medication.displaySubtitle(), Dosage(daysLeft, item), now)(currentComposer, 0)
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Receives the 1-based position and the pending count; the previous
                            // and next callbacks clamp at the ends rather than wrap.
                            MedicationActionsContent(
                                item,
                                take,
                                {
                                    scope.launch { repository.snoozeDose(medication.id, item.schedule.id, item.scheduledAtMillis, item.timeLabel) }
                                    // Set at once, before the launched snooze finishes, and
                                    // nothing in this screen sets it back.
                                    snoozed = true
                                },
                                pending.size,
                                overdue,
                                index + 1,
                                medication.displayTitle(),
                                medication.displaySubtitle(),
                                medication.stockCount,
                                { position = (index - 1).coerceAtLeast(0) },
                                { position = (index + 1).coerceAtMost(pending.lastIndex) },
                            )(this)
                            // Opens the dialog by naming the medication and raising confirmOpen
                            // together.
                            TextButton(onClick = { confirmDelete = medication; confirmOpen.value = true }) { MedicationFormContent(19)() }
                            app.ui.AiConsultButton(medication, current.medications, container.proState.isPro.collectAsState().value, remember(controller) { RouteRegistrar(controller, 4) as () -> Unit })
                        }
                    }
                }
            }
        }
        // Shown only while both are set; dismissing lowers confirmOpen alone, so confirmDelete
        // keeps the last medication until another is picked.
        confirmDelete?.takeIf { confirmOpen.value }?.let { medication ->
            AlertDialog(
                onDismissRequest = { confirmOpen.value = false },
                title = { Text(stringResource(R.string.home_quick_delete_title, medication.displayTitle())) },
                text = { Text(stringResource(R.string.home_quick_delete_body)) },
                // MedicationScreenContent 2: the confirm chip (QuickDeleteAction, undo kept in deletedToken) and cancel.
                confirmButton = { Column { Piece(MedicationScreenContent(scope, container, medication, confirmOpen, deletedToken)) } },
            )
        }
    }

    /** A compiled-form content block of a column (QuameRexContent2, ComposeLambda). */
    @Composable
    private fun ColumnScope.Piece(piece: Function3<Any?, Any?, Any?, Any?>) {
        // Runs the block as a column-scoped composable in the receiver's ColumnScope.
        @Suppress("UNCHECKED_CAST")
        (piece as @Composable ColumnScope.() -> Unit)()
    }

    private companion object {
        /** Today's doses of the profile's active treatments, each with its latest log, in time order. */
        fun todayDoses(snapshot: DashboardSnapshot): List<ScheduledDoseItem> {
            // Only active, uncompleted medications, keyed by id, so schedules of others are
            // dropped and getValue below always finds its medication.
            val medications = snapshot.medications.filter { it.active && !it.isCompleted }.associateBy { it.id }
            // Each schedule expands to its occurrences between dayStart and dayEnd; the final sort
            // interleaves all schedules by time.
            return snapshot.schedules.filter { it.medicationId in medications }.flatMap { schedule ->
                occurrencesInRange(schedule, snapshot.dayStart, snapshot.dayEnd, null).map { at ->
                    val latest = snapshot.logs.filter { it.scheduleId == schedule.id && it.scheduledAtMillis == at }
                        .maxByOrNull { it.actualTimestampMillis }
                    // When several logs match one occurrence, the one with the greatest
                    // actualTimestampMillis is kept; no match leaves it null.
                    ScheduledDoseItem(medications.getValue(schedule.medicationId), schedule, at, latest, blockOf(at), formatTime(at))
                }
            }.sortedBy { it.scheduledAtMillis }
        }

        /**
         * Uses the device's local hour: 04:30 is NIGHT, 12:00 AFTERNOON, 21:59 EVENING and 22:00
         * NIGHT, so 22 to 4 all count as night.
         */
        fun blockOf(millis: Long): DoseBlock = when (Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> DoseBlock.MORNING
            in 12..17 -> DoseBlock.AFTERNOON
            in 18..21 -> DoseBlock.EVENING
            else -> DoseBlock.NIGHT
        }
    }
}
