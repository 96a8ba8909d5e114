/*
 * Keeps the offline medication data in the Room database in step with dose alarms and
 * notifications, and builds the read models the screens show. Mutating methods write rows, cancel
 * or schedule alarms through AlarmScheduler and AlarmNotificationHelper, record
 * MedicationEventEntity history rows where relevant, and then call notifyChanged so the onChanged
 * listener can refresh. Profile-scoped work (creation, summaries, history, statistics) resolves
 * the active profile through getOrCreateActiveProfile, which also repairs the stored selection.
 * takeDose and discontinueMedication return tokens holding the captured state that undoDose,
 * replaceMedicationBundle and purge later use to reverse or finish the change.
 */
package app.dose.model

import android.content.Context
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import prefs.ProfileSelection
import storage.PhotoStorage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Offline repository and single source of truth.
 * Mutations write Room, manage alarms, and notify the [onChanged] callback.
 */
class MedicationRepository(
    private val context: Context,
    private val database: MiDosisDatabase,
    private val profileSelection: ProfileSelection,
    private val settings: PlayerSettings,
    private val alarmScheduler: AlarmScheduler,
    private val notificationHelper: AlarmNotificationHelper,
    private val photoStorage: PhotoStorage,
) {
    /**
     * Marked volatile so a listener assigned on one thread is seen by suspend functions that may
     * resume on another; a null listener simply makes notifyChanged do nothing.
     */
    @Volatile
    var onChanged: (() -> Unit)? = null

    /**
     * Called at the end of every successful mutation below; public so callers outside the
     * repository can also trigger a refresh.
     */
    fun notifyChanged() { onChanged?.invoke() }

    /**
     * Returns the selected profile when it still exists, otherwise the first stored profile; with
     * no profiles at all it creates and selects a primary one, so callers always get a usable
     * profile.
     */
    suspend fun getOrCreateActiveProfile(): ProfileEntity {
        val profiles = database.profileDao().getAll()
        if (profiles.isEmpty()) {
            val primary = ProfileEntity(
                name = context.getString(R.string.profiles_default_name),
                relation = context.getString(R.string.profiles_default_relation),
                isPrimary = true,
            )
            // The insert returns the generated row id, which is then stored as the selection and
            // copied into the returned entity, because the local primary value still has its
            // default id.
            val id = database.profileDao().insert(primary)
            profileSelection.selectProfile(id)
            return primary.copy(id = id)
        }
        // Stale selection example: the saved id 7 belongs to a deleted profile and the first
        // remaining profile has id 3, so 3 is returned and written back as the new selection.
        val savedId = profileSelection.selectedProfileFlow.value
        val active = profiles.firstOrNull { it.id == savedId } ?: profiles.first()
        if (savedId != active.id) profileSelection.selectProfile(active.id)
        return active
    }

    /** Schedule times for intervals that divide the day evenly, otherwise the interval label; plus the duration. */
    fun formatSchedule(
        intervalHours: Int,
        schedules: List<DoseScheduleEntity>,
        treatmentDurationDays: Int?,
    ): String =
        buildString {
            // The range check runs first, so an interval of 0 never reaches the modulo. Interval 8
            // passes (24 % 8 == 0) and lists each schedule time, for example "08:00, 16:00,
            // 00:00"; interval 5 leaves remainder 4, so the localized "every N hours" label is
            // used instead.
            if (intervalHours in 1..24 && 24 % intervalHours == 0) {
                append(
                    schedules.joinToString(", ") {
                        // Zero-padded to two digits, so 7:05 prints as "07:05";
                        // Locale.getDefault() keeps the digits in the device's numbering system.
                        String.format(Locale.getDefault(), "%02d:%02d", it.hour, it.minute)
                    },
                )
            } else {
                append(context.getString(R.string.schedule_interval_every_hours, intervalHours))
            }
            // A null duration means an open-ended treatment, so no duration suffix is added; 10
            // days appends " · " and the short localized days label.
            if (treatmentDurationDays != null) {
                append(" · ")
                append(context.getString(R.string.schedule_duration_days_short, treatmentDurationDays))
            }
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeDashboard(now: Long): Flow<DashboardSnapshot> {
        // Day bounds are computed once when the Flow is built, so the returned Flow keeps
        // reporting that day's logs; after midnight the caller must call observeDashboard again to
        // move to the new day.
        val (dayStart, dayEnd) = dayBounds(now)
        // Re-emits whenever the profile table or the selected id changes, pairing the full list
        // with the selected profile, falling back to the first one when the selected id is
        // missing.
        val profileState = combine(
            database.profileDao().observeAll(),
            profileSelection.selectedProfileFlow,
        ) { profiles, selectedId ->
            profiles to (profiles.firstOrNull { it.id == selectedId } ?: profiles.firstOrNull())
        }
        // flatMapLatest drops the previous profile's medication query whenever the profile
        // changes, so medications from two profiles are never mixed; with no profiles an empty
        // list is emitted so combine below can still produce a snapshot.
        val medications = profileState.flatMapLatest { (_, profile) ->
            if (profile == null) {
                flowOf(emptyList<MedicationEntity>())
            } else {
                database.medicationDao().observeByProfile(profile.id)
            }
        }
        // combine emits only after all four sources have emitted once and then on any change.
        // Schedules and day logs are passed unfiltered across all medications, leaving it to
        // DashboardSnapshot to match them to the active profile's medications.
        return combine(
            profileState,
            medications,
            database.doseScheduleDao().observeAll(),
            database.doseLogDao().observeBetween(dayStart, dayEnd),
        ) { (profiles, profile), activeMedications, schedules, logs ->
            DashboardSnapshot(profile, profiles, activeMedications, schedules, logs, dayStart, dayEnd)
        }
    }

    /** Completes active treatments whose end passed more than an hour ago; returns their titles. */
    suspend fun completeExpiredTreatments(nowMillis: Long): List<String> {
        // Titles collected here are the return value, letting the caller announce which treatments
        // were closed.
        val completed = ArrayList<String>()
        for (medication in database.medicationDao().getAll()) {
            // Paused or already completed medications are skipped, so running this repeatedly
            // never completes the same treatment twice or writes duplicate COMPLETED events.
            if (!medication.active || medication.isCompleted) continue
            val end = medication.treatmentEndEpochMillis
            // 3_600_000 ms is one hour of grace. With an end of 10:00, a check at 11:00 exactly
            // leaves it open because the comparison is strict; one millisecond later it completes.
            // Open-ended treatments (null end) are never touched.
            if (end != null && nowMillis > end + 3_600_000L) {
                // Alarms and any visible notification for every schedule of the medication are
                // cleared before the row is marked completed, so no reminder fires for a finished
                // treatment.
                database.doseScheduleDao().getByMedication(medication.id).forEach {
                    alarmScheduler.cancelSchedule(it.id)
                    notificationHelper.cancelDoseNotification(it.id)
                }
                database.medicationDao().update(
                    medication.copy(
                        active = false,
                        isCompleted = true,
                        completedAtEpochMillis = nowMillis,
                    ),
                )
                // Recorded in the profile's event history; the detail is the display title plus
                // strength when one is set, for example "Name 500 mg".
                database.medicationEventDao().insert(
                    MedicationEventEntity(
                        profileId = medication.profileId,
                        medicationId = medication.id,
                        eventType = "COMPLETED",
                        detail = buildString {
                            append(medication.displayTitle())
                            if (medication.strength.isNotBlank()) append(" ").append(medication.strength)
                        },
                        timestamp = nowMillis,
                    ),
                )
                completed.add(medication.displayTitle())
            }
        }
        // The listener is only notified when at least one treatment changed, avoiding needless
        // refreshes on periodic checks.
        if (completed.isNotEmpty()) notifyChanged()
        return completed
    }

    /**
     * Records a dose as taken, uses one unit of stock, completes the treatment when nothing
     * remains, otherwise arms the next alarm for this schedule. Returns null only when the
     * medication no longer exists; the token lets undoDose reverse every step.
     */
    suspend fun takeDose(
        medicationId: Long,
        scheduleId: Long,
        scheduledAtMillis: Long,
    ): UndoTakenToken? {
        val medication = database.medicationDao().getById(medicationId) ?: return null
        val now = System.currentTimeMillis()
        // The log is written before the completion check below, and its id goes into the token so
        // the undo can delete exactly this row.
        val logId = database.doseLogDao().insert(
            DoseLogEntity(
                medicationId = medicationId,
                scheduleId = scheduleId,
                scheduledAtMillis = scheduledAtMillis,
                status = "TAKEN",
                actualTimestampMillis = now
            )
        )
        // Clears the reminder currently shown for this schedule once the dose is recorded.
        notificationHelper.cancelDoseNotification(scheduleId)

        var updated = medication
        var decremented = false
        // Stock only moves when it is tracked and positive: 1 becomes 0 with decremented = true,
        // while 0 or null stay unchanged with decremented = false, so the undo never adds back a
        // unit that was never removed.
        if (medication.stockCount != null && medication.stockCount > 0) {
            updated = medication.copy(stockCount = medication.stockCount - 1)
            database.medicationDao().update(updated)
            // The low-stock alert depends on the user setting and on the entity's isLowStock after
            // the decrement, so it reflects the new count.
            if (settings.lowStockAlertsEnabled.value && updated.isLowStock) {
                notificationHelper.showLowStockNotification(updated)
            }
            decremented = true
        }

        // Only active schedules count both for deciding completion and for choosing which alarm to
        // re-arm.
        val schedules = database.doseScheduleDao().getByMedication(medicationId)
            .filter { it.active }
        val end = updated.treatmentEndEpochMillis
        var completedTreatment = false
        var completedEventId: Long? = null
        // Completion is only considered for treatments with an end time that are not already
        // completed; open-ended treatments keep their alarms indefinitely.
        if (end != null && !updated.isCompleted) {
            val (dayStart, dayEnd) = dayBounds(now)
            val logs = database.doseLogDao().getBetween(dayStart, dayEnd)
                .filter { it.medicationId == medicationId }
            // Keyed by (schedule, occurrence time) and keeping the latest log by actual timestamp,
            // so a SNOOZED row followed by a TAKEN row for the same occurrence counts as TAKEN.
            val taken = logs.groupBy { it.scheduleId to it.scheduledAtMillis }
                .mapValues { (_, v) -> v.maxByOrNull { it.actualTimestampMillis } }
            // Latest log per schedule for the day regardless of occurrence time; used as the
            // fallback below only for schedules whose dividesDayEvenly() is true.
            val bySchedule = logs.groupBy { it.scheduleId }
                .mapValues { (_, v) -> v.maxByOrNull { it.actualTimestampMillis } }
            val created = updated.createdAtMillis
            // Any other occurrence today that is not taken yet keeps the treatment open.
            val hasPendingToday = schedules.any { schedule ->
                occurrencesInRange(schedule, dayStart, dayEnd, updated.treatmentEndEpochMillis, created)
                    .any { scheduledAt ->
                        if (schedule.id == scheduleId && scheduledAt == scheduledAtMillis) {
                            // The occurrence being taken right now always counts as done,
                            // independent of what the log lookup would return.
                            false
                        } else {
                            // Exact occurrence match first; otherwise, for schedules where
                            // dividesDayEvenly() is true, the schedule's latest log of the day
                            // stands in.
                            val log = taken[schedule.id to scheduledAt]
                                ?: if (schedule.dividesDayEvenly()) bySchedule[schedule.id] else null
                            // Anything other than TAKEN, including SNOOZED or no log at all,
                            // counts as pending and keeps the treatment open.
                            log?.status != "TAKEN"
                        }
                    }
            }
            val timeZone = TimeZone.getDefault()
            // After the end plus one hour the treatment always completes; before that only
            // when nothing is pending today and no later dose remains.
            val shouldComplete =
                if (now > end + 3_600_000L) {
                    // Past the end plus one hour the treatment completes even if doses were missed
                    // today.
                    true
                } else if (hasPendingToday) {
                    false
                } else {
                    // Searching from one minute past the later of the scheduled time and now skips
                    // the occurrence just taken. Example: scheduled 08:00, tapped 08:05, search
                    // starts 08:06; if no schedule has an occurrence before the end, minOrNull()
                    // is null and the treatment completes.
                    val searchAfter = maxOf(scheduledAtMillis, now) + 60_000L
                    schedules.mapNotNull { nextOccurrence(it, searchAfter, end, created, timeZone) }
                        .minOrNull() == null
                }
            // On completion all active schedules lose their alarms and notifications, and the
            // re-arming step further down is skipped.
            if (shouldComplete) {
                schedules.forEach {
                    alarmScheduler.cancelSchedule(it.id)
                    notificationHelper.cancelDoseNotification(it.id)
                }
                updated = updated.copy(
                    active = false,
                    isCompleted = true,
                    completedAtEpochMillis = now,
                )
                database.medicationDao().update(updated)
                completedTreatment = true
                // The generated event id goes into the token so undoDose can delete this COMPLETED
                // entry if the dose is reverted.
                completedEventId = database.medicationEventDao().insert(
                    MedicationEventEntity(
                        profileId = updated.profileId,
                        medicationId = updated.id,
                        eventType = "COMPLETED",
                        detail = buildString {
                            append(updated.displayTitle())
                            if (updated.strength.isNotBlank()) append(" ").append(updated.strength)
                        },
                        timestamp = now,
                    ),
                )
            }
        }
        // When the treatment stays open, only the schedule that was just taken is re-armed,
        // searching one minute past the later of now and its scheduled time so the same occurrence
        // is not rescheduled.
        if (!completedTreatment) {
            schedules.firstOrNull { it.id == scheduleId }?.let { schedule ->
                alarmScheduler.scheduleNextOccurrence(
                    schedule = schedule,
                    base = maxOf(now, scheduledAtMillis) + 60_000L,
                    treatmentEndMillis = updated.treatmentEndEpochMillis,
                    createdAtMillis = updated.createdAtMillis,
                )
            }
        }

        // Asks ProfileSelection to refresh after a new TAKEN log, matching the same call made when
        // addMedication logs an immediate dose.
        profileSelection.refresh()
        notifyChanged()
        // The title is taken from the updated entity, so it matches what was stored after any
        // completion change.
        return UndoTakenToken(
            logId = logId,
            medicationId = medicationId,
            medicationTitle = updated.displayTitle(),
            decrementedStock = decremented,
            completedTreatment = completedTreatment,
            completedEventId = completedEventId,
        )
    }

    /**
     * Reverses takeDose using the token: removes the log, returns the unit of stock if one was
     * taken, and reopens a treatment that the dose completed.
     */
    suspend fun undoDose(token: UndoTakenToken) {
        // The log is deleted even when the medication has since been removed; the remaining steps
        // are skipped in that case.
        database.doseLogDao().deleteById(token.logId)
        val medication = database.medicationDao().getById(token.medicationId)
        if (medication != null) {
            // A unit is only returned when takeDose actually removed one and stock is still
            // tracked; for example 4 becomes 5, while a null count stays null.
            val stock =
                if (token.decrementedStock && medication.stockCount != null) {
                    medication.stockCount + 1
                } else {
                    medication.stockCount
                }
            val restored =
                if (token.completedTreatment) {
                    // A reopened treatment also loses its COMPLETED history entry; the medication
                    // is set active again with its completion time cleared.
                    token.completedEventId?.let { database.medicationEventDao().deleteById(it) }
                    medication.copy(
                        stockCount = stock,
                        active = true,
                        isCompleted = false,
                        completedAtEpochMillis = null,
                    )
                } else {
                    medication.copy(stockCount = stock)
                }
            database.medicationDao().update(restored)
        }
        // Rescheduling every schedule in the database restores alarms that completion cancelled
        // and replaces the one takeDose armed for the next occurrence.
        alarmScheduler.rescheduleAll(database)
        notifyChanged()
    }

    /**
     * Records a SNOOZED log, which summaries show as snoozed and completion checks treat as still
     * pending, then arms a separate alarm through scheduleSnooze15Min.
     */
    suspend fun snoozeDose(
        medicationId: Long,
        scheduleId: Long,
        scheduledAt: Long,
        medicationName: String,
    ) {
        database.doseLogDao().insert(
            DoseLogEntity(
                medicationId = medicationId,
                scheduleId = scheduleId,
                scheduledAtMillis = scheduledAt,
                status = "SNOOZED",
                actualTimestampMillis = System.currentTimeMillis(),
            ),
        )
        alarmScheduler.scheduleSnooze15Min(medicationId, scheduleId, scheduledAt, medicationName)
        notifyChanged()
    }

    /**
     * Deletes a medication but captures everything needed to restore it; returns null when the id
     * does not exist. The photo file is kept until purge runs.
     */
    suspend fun discontinueMedication(medicationId: Long): DeletedMedicationToken? {
        val medication = database.medicationDao().getById(medicationId) ?: return null
        // Schedules and logs are read before the delete so the token still holds them whatever the
        // delete removes alongside the medication row.
        val schedules = database.doseScheduleDao().getByMedication(medicationId)
        val logs = database.doseLogDao().getByMedication(medicationId)
        // The STOPPED event is recorded first and its id kept, so replaceMedicationBundle can
        // remove it when the deletion is undone.
        val stoppedEventId = database.medicationEventDao().insert(
            MedicationEventEntity(
                profileId = medication.profileId,
                medicationId = medication.id,
                eventType = "STOPPED",
                detail = buildString {
                    append(medication.displayTitle())
                    if (medication.strength.isNotBlank()) append(" ").append(medication.strength)
                },
            ),
        )

        // Alarms and visible notifications are cleared before the row goes away, so no reminder
        // fires for the removed medication.
        schedules.forEach { schedule ->
            alarmScheduler.cancelSchedule(schedule.id)
            notificationHelper.cancelDoseNotification(schedule.id)
        }
        database.medicationDao().deleteById(medicationId)
        notifyChanged()

        // The token owns the captured rows; passing it to either replaceMedicationBundle or purge
        // decides whether the deletion is undone or completed.
        return DeletedMedicationToken(
            medication = medication,
            schedules = schedules,
            logs = logs,
            stoppedEventId = stoppedEventId,
        )
    }

    /** Once the quick delete can no longer be undone, its photo (kept for the undo) goes too (ResumableLambda 6). */
    fun purge(token: DeletedMedicationToken) = photoStorage.deleteFile(token.medication.photoPath)

    /**
     * Undoes discontinueMedication: reinserts the captured rows, drops the STOPPED event and
     * rebuilds alarms.
     */
    suspend fun replaceMedicationBundle(token: DeletedMedicationToken) {
        // The captured entity carries its original id, so the medication is inserted before the
        // schedules and logs whose medicationId refers to it.
        database.medicationDao().insert(token.medication)
        if (token.schedules.isNotEmpty()) {
            database.doseScheduleDao().insertAll(token.schedules)
        }
        if (token.logs.isNotEmpty()) {
            database.doseLogDao().insertAll(token.logs)
        }
        // Removing the STOPPED entry leaves the history as if the medication had never been
        // discontinued.
        database.medicationEventDao().deleteById(token.stoppedEventId)
        // All alarms are rebuilt from the database because the restored schedules had theirs
        // cancelled.
        alarmScheduler.rescheduleAll(database)
        notifyChanged()
    }

    /**
     * Creates a medication regimen. When [takeNow] is true, the immediate dose is logged as TAKEN,
     * one unit of stock is used, and alarms are searched from one minute after that dose.
     */
    suspend fun addMedication(
        name: String,
        strength: String,
        genericName: String,
        color: String,
        shape: String,
        photoPath: String?,
        stockCount: Int?,
        dosePerTake: Int,
        instructions: String,
        intervalHours: Int,
        startHour: Int,
        startMinute: Int,
        takeNow: Boolean,
        treatmentDurationDays: Int?,
        daysMask: Int,
    ): Long {
        // The new medication is attached to the active profile, creating a default profile first
        // if none exists.
        val profile = getOrCreateActiveProfile()
        val now = System.currentTimeMillis()
        // The plan is built before the medication exists, so 0 stands in for its id and each
        // schedule is given the real id after insertion. A zero daysMask is replaced with 127 so
        // buildDoseSchedule never receives an empty mask.
        val schedulePlan =
            buildDoseSchedule(
                medicationId = 0L,
                intervalHours = intervalHours,
                hour = startHour,
                minute = startMinute,
                alignToHour = takeNow,
                durationDays = treatmentDurationDays,
                nowMillis = now,
                daysMask = if (daysMask == 0) 127 else daysMask,
                activeByDefault = true,
            )

        // Taking a dose at creation uses one unit: stock 10 becomes 9, while 0 or null stay
        // unchanged.
        var effectiveStock = stockCount
        if (takeNow && effectiveStock != null && effectiveStock > 0) {
            effectiveStock -= 1
        }

        // lowStockThreshold is the dose per take, raised to at least 1 (0 becomes 1);
        // treatmentDurationDays is clamped to 1..180 (365 becomes 180, 0 becomes 1) and stays null
        // for open-ended treatments.
        val medication = MedicationEntity(
            profileId = profile.id,
            name = name.trim(),
            strength = strength.trim(),
            activeIngredient = genericName.trim(),
            photoPath = photoPath,
            stockCount = effectiveStock,
            lowStockThreshold = dosePerTake.coerceAtLeast(1),
            boxCapturedText = instructions.trim(),
            active = true,
            createdAtMillis = now,
            nickname = color.trim(),
            notes = shape.trim(),
            treatmentDurationDays = treatmentDurationDays?.let { it.coerceIn(1, 180) },
            treatmentEndEpochMillis = schedulePlan.treatmentEndEpochMillis,
            isCompleted = false,
            completedAtEpochMillis = null,
        )
        // The generated id is needed for the schedules, the immediate dose log and the STARTED
        // event below.
        val medicationId = database.medicationDao().insert(medication)

        // Each schedule is inserted with the real medication id, and the returned copy also takes
        // the generated schedule id so alarms and logs can refer to it.
        val registeredSchedules =
            schedulePlan.schedules.map { schedule ->
                val id = database.doseScheduleDao().insert(schedule.copy(medicationId = medicationId))
                schedule.copy(id = id, medicationId = medicationId)
            }

        // Without an immediate dose, alarms are searched from the moment of creation.
        var scheduleSearchAfter = now
        schedulePlan.immediateDoseMillis?.let { immediateMillis ->
            if (takeNow && registeredSchedules.isNotEmpty()) {
                val cal = Calendar.getInstance().apply { timeInMillis = immediateMillis }
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                // The immediate dose is matched to the schedule whose hour and minute equal the
                // dose time; if none matches, the first schedule receives the log.
                val matched =
                    registeredSchedules.firstOrNull { it.hour == hour && it.minute == minute }
                        ?: registeredSchedules.first()
                database.doseLogDao().insert(
                    DoseLogEntity(
                        medicationId = medicationId,
                        scheduleId = matched.id,
                        scheduledAtMillis = immediateMillis,
                        status = "TAKEN",
                        actualTimestampMillis = now,
                    )
                )
                profileSelection.refresh()
                // Searching from one minute past the immediate dose keeps the alarm scheduler from
                // arming the occurrence that was just logged as taken.
                scheduleSearchAfter = immediateMillis + 60_000L
            }
        }

        // Each schedule gets its first alarm; the creation time now is passed as createdAtMillis,
        // matching the medication row.
        registeredSchedules.forEach { alarmScheduler.scheduleNextOccurrence(it, scheduleSearchAfter, schedulePlan.treatmentEndEpochMillis, now) }

        // The schedule summary is appended to the STARTED event, for example "Name 500 mg · 08:00,
        // 20:00 · 7 days" with the localized duration label.
        val scheduleSummary = formatSchedule(schedulePlan.intervalHours, registeredSchedules, treatmentDurationDays)
        database.medicationEventDao().insert(
            MedicationEventEntity(
                profileId = profile.id,
                medicationId = medicationId,
                eventType = "STARTED",
                detail =
                    buildString {
                        append(medication.displayTitle())
                        if (medication.strength.isNotBlank()) append(" ").append(medication.strength)
                        if (scheduleSummary.isNotBlank()) append(" · ").append(scheduleSummary)
                    },
                timestamp = now,
            ),
        )

        notifyChanged()
        return medicationId
    }

    /**
     * Saves an edited medication. With a ScheduleUpdateConfig the schedules are rebuilt from
     * scratch; without one the row is saved and all alarms are rebuilt. History events describe
     * pause, resume and dose changes.
     */
    suspend fun updateMedication(
        medication: MedicationEntity,
        scheduleConfig: ScheduleUpdateConfig?,
    ) {
        val now = System.currentTimeMillis()
        // The stored row is read before any write so the comparisons below see the previous active
        // flag and strength.
        val before = database.medicationDao().getById(medication.id)
        val previousSchedules = database.doseScheduleDao().getByMedication(medication.id)
        var updated = medication
        var scheduleSummary: String? = null
        if (scheduleConfig != null) {
            // The plan uses the existing id directly, so its schedules need no id copy; new
            // schedules start active only when the medication itself is active.
            val plan = buildDoseSchedule(
                medicationId = medication.id,
                intervalHours = scheduleConfig.intervalHours,
                hour = scheduleConfig.startHour,
                minute = scheduleConfig.startMinute,
                alignToHour = scheduleConfig.takeNow,
                durationDays = scheduleConfig.treatmentDurationDays,
                nowMillis = now,
                daysMask = 127,
                activeByDefault = medication.active,
            )

            // Editing an active medication's schedule reopens a completed treatment and clears its
            // completion time; a paused medication keeps its completion fields.
            updated = medication.copy(
                treatmentDurationDays = scheduleConfig.treatmentDurationDays?.let {
                    it.coerceIn(1, 180)
                },
                treatmentEndEpochMillis = plan.treatmentEndEpochMillis,
                isCompleted = if (medication.active) false else medication.isCompleted,
                completedAtEpochMillis = if (medication.active) null else medication.completedAtEpochMillis,
            )
            database.medicationDao().update(updated)

            // Old alarms and notifications are cancelled by the old schedule ids before those rows
            // are deleted, since the ids are lost afterwards.
            previousSchedules.forEach {
                alarmScheduler.cancelSchedule(it.id)
                notificationHelper.cancelDoseNotification(it.id)
            }
            database.doseScheduleDao().deleteByMedication(medication.id)

            val registeredSchedules = plan.schedules.map { schedule ->
                val id = database.doseScheduleDao().insert(schedule)
                schedule.copy(id = id)
            }

            // Same immediate-dose handling as addMedication: the matching or first schedule
            // receives a TAKEN log and alarms are searched from one minute after it. Stock is not
            // changed here.
            var scheduleSearchAfter = now
            plan.immediateDoseMillis?.let { immediateMillis ->
                if (scheduleConfig.takeNow && registeredSchedules.isNotEmpty()) {
                    val cal = Calendar.getInstance().apply { timeInMillis = immediateMillis }
                    val hour = cal.get(Calendar.HOUR_OF_DAY)
                    val minute = cal.get(Calendar.MINUTE)
                    val matched = registeredSchedules.firstOrNull {
                        it.hour == hour && it.minute == minute
                    } ?: registeredSchedules.first()
                    database.doseLogDao().insert(
                        DoseLogEntity(
                            medicationId = medication.id,
                            scheduleId = matched.id,
                            scheduledAtMillis = immediateMillis,
                            status = "TAKEN",
                            actualTimestampMillis = now,
                        )
                    )
                    scheduleSearchAfter = immediateMillis + 60_000L
                }
            }

            // Paused or completed medications keep their new schedules without alarms.
            if (updated.active && !updated.isCompleted) {
                registeredSchedules.forEach { schedule ->
                    alarmScheduler.scheduleNextOccurrence(
                        schedule,
                        scheduleSearchAfter,
                        updated.treatmentEndEpochMillis,
                        createdAtMillis = updated.createdAtMillis,
                    )
                }
            }

            // A non-null summary marks that the schedule was rebuilt and triggers the DOSE_CHANGED
            // event further down.
            scheduleSummary = formatSchedule(
                plan.intervalHours,
                registeredSchedules,
                scheduleConfig.treatmentDurationDays,
            )
        } else {
            // Without a schedule change only the row is saved; rescheduleAll then aligns alarms
            // with the possibly changed active flag.
            database.medicationDao().update(updated)
            alarmScheduler.rescheduleAll(database)
        }

        // With no previous row there is nothing to compare, so no history event is written.
        if (before == null) {
            notifyChanged()
            return
        }
        when {
            // An active-to-inactive change is logged as PAUSED and the reverse as STARTED; an
            // unchanged flag logs neither.
            before.active && !updated.active -> {
                database.medicationEventDao().insert(
                    MedicationEventEntity(
                        profileId = updated.profileId,
                        medicationId = updated.id,
                        eventType = "PAUSED",
                        detail = updated.displayTitle(),
                        timestamp = now,
                    ),
                )
            }
            !before.active && updated.active -> {
                database.medicationEventDao().insert(
                    MedicationEventEntity(
                        profileId = updated.profileId,
                        medicationId = updated.id,
                        eventType = "STARTED",
                        detail = updated.displayTitle(),
                        timestamp = now,
                    ),
                )
            }
        }
        // Example detail: "Name · 500 mg → 1 g · 08:00, 20:00"; a blank strength on either side is
        // shown as "—".
        if (before.strength != updated.strength || scheduleSummary != null) {
            database.medicationEventDao().insert(
                MedicationEventEntity(
                    profileId = updated.profileId,
                    medicationId = updated.id,
                    eventType = "DOSE_CHANGED",
                    detail =
                        buildString {
                            append(updated.displayTitle())
                            if (before.strength != updated.strength) {
                                append(" · ")
                                    .append(before.strength.ifBlank { "—" })
                                    .append(" → ")
                                    .append(updated.strength.ifBlank { "—" })
                            }
                            scheduleSummary?.let { append(" · ").append(it) }
                        },
                    timestamp = now,
                ),
            )
        }
        notifyChanged()
    }

    /**
     * Permanent delete without undo: the photo file is removed immediately, unlike
     * discontinueMedication.
     */
    suspend fun deleteMedication(medicationId: Long) {
        val medication = database.medicationDao().getById(medicationId)
        if (medication != null) {
            // The STOPPED event is only written when the row exists; alarm cancellation and the
            // delete still run for an unknown id.
            database.medicationEventDao().insert(
                MedicationEventEntity(
                    profileId = medication.profileId,
                    medicationId = medication.id,
                    eventType = "STOPPED",
                    detail =
                        buildString {
                            append(medication.displayTitle())
                            if (medication.strength.isNotBlank()) append(" ").append(medication.strength)
                        },
                ),
            )
        }
        database.doseScheduleDao().getByMedication(medicationId).forEach {
            alarmScheduler.cancelSchedule(it.id)
            notificationHelper.cancelDoseNotification(it.id)
        }
        database.medicationDao().deleteById(medicationId)
        // photoPath is null here when the medication row was missing.
        photoStorage.deleteFile(medication?.photoPath)
        notifyChanged()
    }

    /**
     * Creates a secondary profile and makes it the selected one straight away.
     */
    suspend fun addProfile(
        name: String,
        relationship: String,
        caregiverNotes: String,
    ): Long {
        val profile = ProfileEntity(
            name = name.trim(),
            relation = relationship.trim(),
            isPrimary = false,
            doctorNotes = caregiverNotes.trim(),
        )
        val id = database.profileDao().insert(profile)
        profileSelection.selectProfile(id)
        notifyChanged()
        return id
    }

    /**
     * Primary profiles are never deleted; the call returns without changes.
     */
    suspend fun deleteProfile(profile: ProfileEntity) {
        if (profile.isPrimary) return
        // Alarms, notifications and photo files of each of the profile's medications are cleared
        // before the profile row is deleted.
        database.medicationDao().getByProfile(profile.id).forEach { medication ->
            database.doseScheduleDao().getByMedication(medication.id).forEach { schedule ->
                alarmScheduler.cancelSchedule(schedule.id)
                notificationHelper.cancelDoseNotification(schedule.id)
            }
            photoStorage.deleteFile(medication.photoPath)
        }
        database.profileDao().delete(profile)
        // Re-resolves the active profile so a selection pointing at the deleted profile moves to
        // the first remaining one.
        getOrCreateActiveProfile()
        notifyChanged()
    }

    /**
     * Notes are stored trimmed, so leading or trailing whitespace never persists.
     */
    suspend fun updateDoctorNotes(profileId: Long, doctorNotes: String) {
        database.profileDao().updateDoctorNotes(profileId, doctorNotes.trim())
        notifyChanged()
    }

    /** WhatsApp-ready summary of today's doses for the active profile. */
    suspend fun buildCaregiverSummary(): String {
        // Builds a plain text message of today's doses, one bullet per scheduled occurrence
        // ordered by time, each with taken, snoozed or pending status.
        val profile = getOrCreateActiveProfile()
        val now = System.currentTimeMillis()
        val (dayStart, dayEnd) = dayBounds(now)
        // Only active, not completed medications of the active profile are listed; the id map then
        // limits the active schedules to those medications.
        val medications = database.medicationDao().getByProfile(profile.id)
            .filter { it.active && !it.isCompleted }
        val medicationById = medications.associateBy { it.id }
        val allSchedules = database.doseScheduleDao().getAllActive()
            .filter { medicationById.containsKey(it.medicationId) }
        val logs = database.doseLogDao().getBetween(dayStart, dayEnd)
        // Latest log per (schedule, occurrence) and latest log per schedule for the day, resolved
        // the same way as in takeDose.
        val takenLogMap = logs.groupBy { it.scheduleId to it.scheduledAtMillis }
            .mapValues { (_, rows) -> rows.maxByOrNull { it.actualTimestampMillis } }
        val takenByDay = logs.groupBy { it.scheduleId }
            .mapValues { (_, rows) -> rows.maxByOrNull { it.actualTimestampMillis } }

        // Each schedule expands into today's occurrences up to the treatment end, and all
        // occurrences are sorted by time across medications.
        val rows = allSchedules.flatMap { schedule ->
            val medication = medicationById[schedule.medicationId] ?: return@flatMap emptyList()
            occurrencesInRange(
                schedule,
                dayStart,
                dayEnd,
                medication.treatmentEndEpochMillis,
                medication.createdAtMillis,
            ).map { Triple(it, medication, schedule) }
        }.sortedBy { it.first }

        // Both formats use the device's default time zone; the header date is the moment the
        // summary is built.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateLabel = dateFormat.format(Date())
        // trim() removes the trailing newline that the last appendLine leaves.
        return buildString {
            appendLine(context.getString(R.string.caregiver_whatsapp_summary_header, profile.name, dateLabel))
            if (rows.isEmpty()) {
                appendLine(context.getString(R.string.caregiver_whatsapp_summary_empty))
            } else {
                rows.forEach { (time, medication, schedule) ->
                    val taken = takenLogMap[schedule.id to time]
                        ?: if (schedule.dividesDayEvenly()) takenByDay[schedule.id] else null
                    val statusLabel =
                        when {
                            // A TAKEN log shows its actual time, so a dose scheduled for 08:00 but
                            // taken at 08:20 reads "taken at 08:20" in the localized wording.
                            taken != null && taken.status == "TAKEN" ->
                                context.getString(
                                    R.string.home_status_taken_at,
                                    timeFormat.format(Date(taken.actualTimestampMillis)),
                                )
                            // Any other case, including no log at all, is shown as pending.
                            taken?.status == "SNOOZED" -> context.getString(R.string.home_status_snoozed)
                            else -> context.getString(R.string.home_status_pending)
                        }
                    // Example line: "• 08:00 Name — pending".
                    appendLine("• ${formatTime(time)} ${medication.displayTitle()} — $statusLabel")
                }
            }
        }.trim()
    }

    /**
     * Collects the active profile's dose logs and events for the chosen window, plus the years the
     * history can be filtered by.
     */
    suspend fun loadHistory(
        showAllTime: Boolean,
        selectedYear: Int?,
    ): HistoryOverview {
        val profile = getOrCreateActiveProfile()
        val medications = database.medicationDao().getByProfile(profile.id)
        val medicationMap = medications.associateBy { it.id }

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The oldest scheduled timestamp across all logs sets the first year; with no logs only
        // the current year is offered.
        val oldestAt = database.doseLogDao().getOldestScheduledTimestamp()
        val firstYear =
            oldestAt?.let { ts ->
                Calendar.getInstance().apply { timeInMillis = ts }.get(Calendar.YEAR)
            } ?: currentYear
        // Newest year first: if the oldest log falls in year Y-2, the list is [Y, Y-1, Y-2].
        val availableYears = (firstYear..currentYear).toList().reversed()

        // Midnight 30 days back (ROLLING_HISTORY_DAYS), the start of the default rolling view.
        val rollingStart = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -ROLLING_HISTORY_DAYS)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Now plus 24 hours, used as the exclusive-style upper bound for the rolling and default
        // windows so today's later logs are included.
        val endOfToday = System.currentTimeMillis() + 86_400_000L

        // Three windows: the rolling view; a whole selected year from January 1 up to January 1 of
        // the next year; or, when all time is requested without a year, the last 12 months up to
        // now plus 24 hours.
        val (rangeStart, rangeEnd) = when {
            !showAllTime -> rollingStart to endOfToday
            selectedYear != null -> {
                val start = Calendar.getInstance().apply {
                    set(selectedYear, Calendar.JANUARY, 1, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                val end = Calendar.getInstance().apply {
                    set(selectedYear + 1, Calendar.JANUARY, 1, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                start to end
            }
            else -> {
                val start = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -HISTORY_DEFAULT_MONTHS)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                start to endOfToday
            }
        }

        // Logs of other profiles' medications are dropped, and entries are sorted newest first by
        // the time they were actually recorded.
        val entries = database.doseLogDao().getBetween(rangeStart, rangeEnd)
            .filter { medicationMap.containsKey(it.medicationId) }
            .sortedByDescending { it.actualTimestampMillis }
            .map { log ->
                val medication = medicationMap[log.medicationId]
                HistoryLogEntry(
                    log,
                    medication?.displayTitle() ?: context.getString(R.string.app_name),
                    medication?.displaySubtitle().orEmpty(),
                )
            }

        val events =
            database.medicationEventDao()
                .getByProfileBetween(profile.id, rangeStart, rangeEnd)
                .sortedByDescending { it.timestamp }

        // In the rolling view the count of this profile's logs older than the window is reported
        // so the screen can tell how many are hidden; other views report 0.
        val hiddenCount =
            if (!showAllTime) {
                database.doseLogDao().getBetween(0L, rollingStart)
                    .count { medicationMap.containsKey(it.medicationId) }
            } else {
                0
            }

        return HistoryOverview(
            profile = profile,
            entries = entries,
            events = events,
            availableYears = availableYears,
            hiddenOlderLogsCount = hiddenCount,
        )
    }

    /**
     * ROLLING_HISTORY_DAYS is public so code outside the repository can use the same window
     * length.
     */
    companion object {
        const val ROLLING_HISTORY_DAYS = 30
        private const val HISTORY_DEFAULT_MONTHS = 12
    }

    /**
     * Builds the report data for one range. selectedYear and selectedMonth are only read for
     * THIS_MONTH; the month is a zero-based Calendar month index.
     */
    suspend fun loadStatistics(range: RangeOption, selectedYear: Int, selectedMonth: Int): ReportDataset {
        val profile = getOrCreateActiveProfile()
        val (start, end) = when (range) {
            RangeOption.PREVIEW_7_DAYS -> {
                // 23:59:59.999 plus 1 ms gives next midnight, so the window end is exclusive and
                // covers all of today.
                val end = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }.timeInMillis + 1
                // Six days back plus today makes seven calendar days, starting at midnight.
                val start = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -6)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                start to end
            }
            RangeOption.THIS_MONTH -> {
                val start = Calendar.getInstance().apply {
                    set(selectedYear, selectedMonth, 1, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                // Adding one month to the first of the selected month gives the exclusive end;
                // December rolls over into January of the next year.
                val end = Calendar.getInstance().apply {
                    set(selectedYear, selectedMonth, 1, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                    add(Calendar.MONTH, 1)
                }.timeInMillis
                start to end
            }
            // Whole calendar months ending with the current one: if now is in month M, three
            // months run from the first of M-2 to the first of M+1.
            RangeOption.LAST_3_MONTHS, RangeOption.LAST_12_MONTHS -> {
                val now = Calendar.getInstance()
                val monthCount = if (range == RangeOption.LAST_3_MONTHS) 3 else 12
                val endCal = Calendar.getInstance().apply {
                    set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                    add(Calendar.MONTH, 1)
                }
                val startCal = Calendar.getInstance().apply {
                    set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                    add(Calendar.MONTH, -(monthCount - 1))
                }
                startCal.timeInMillis to endCal.timeInMillis
            }
        }

        val medications = database.medicationDao().getByProfile(profile.id)
        val medicationIds = medications.map { it.id }.toSet()
        // All schedules are loaded and then limited to the profile's medications, paused or
        // completed ones included.
        val schedules = database.doseScheduleDao().getAll()
            .filter { it.medicationId in medicationIds }
        val logs = database.doseLogDao().getBetween(start, end)
            .filter { it.medicationId in medicationIds }
        val medicationEvents =
            database.medicationEventDao().getByProfileBetween(profile.id, start, end)

        return ReportDataset(
            profile = profile,
            medications = medications,
            schedules = schedules,
            logs = logs,
            events = medicationEvents,
            startMillis = start,
            endMillis = end,
        )
    }
}
