/*
 * Runs background Drive sync, triggered by local edits, the app coming to the foreground, settings
 * changes and the network coming back. Each trigger checks the Pro, enabled and connected gates
 * and the network rule, then calls runSync. In runSync, the inFlight flag and a mutex let only one
 * batch loop run at a time, and requests that arrive during a batch become reruns. If the network
 * is unsuitable, or a sync fails with a NETWORK error, pendingRetry is set and the monitor's
 * reconnect callback later calls onNetworkAvailable. state reports IDLE, SYNCING or SYNCED, and
 * SYNCED drops back to IDLE after syncedBadgeMs.
 */
package com.jalrolio.midosisoffline.drive

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Schedules silent best-effort Drive sync (no Toasts). Serialized, debounced,
 * and gated by Pro + connected + online (and Wi‑Fi when configured).
 */
class DriveAutoSyncScheduler(
    private val syncAction: suspend () -> DriveSyncResult,
    private val isPro: () -> Boolean,
    private val isDriveConnected: () -> Boolean,
    private val isAutoSyncEnabled: () -> Boolean,
    private val isWifiOnly: () -> Boolean,
    private val network: DriveNetworkMonitor,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val debounceMs: Long = DEFAULT_DEBOUNCE_MS,
    private val foregroundCooldownMs: Long = DEFAULT_FOREGROUND_COOLDOWN_MS,
    private val syncedBadgeMs: Long = DEFAULT_SYNCED_BADGE_MS,
    private val nowMs: () -> Long = { System.currentTimeMillis() },
) {
    // Only runSync sets SYNCING or SYNCED; gate failures, errors, disconnection and the badge
    // timer set IDLE.
    private val _state = MutableStateFlow(AutoSyncUiState.IDLE)
    val state: StateFlow<AutoSyncUiState> = _state.asStateFlow()

    private val syncMutex = Mutex()
    // Set by the single caller whose compareAndSet wins in runSync, and cleared in its finally
    // block.
    private val inFlight = AtomicBoolean(false)
    // Set when a trigger arrives while a batch is running; the batch loop repeats while it is
    // true.
    private val rerunRequested = AtomicBoolean(false)
    // True while a sync waits for an eligible network; cleared when the gates fail or a batch
    // begins.
    private val pendingRetry = AtomicBoolean(false)

    // Guards debounceJob and badgeJob.
    private val jobLock = Any()

    private var debounceJob: Job? = null
    private var badgeJob: Job? = null

    // Zero means no attempt yet, so with the wall clock the first foreground check is always due;
    // onDisconnected resets it to zero.
    @Volatile
    private var lastSyncAttemptAt: Long = 0L

    private fun canAutoSync(): Boolean {
        return isPro() && isAutoSyncEnabled() && isDriveConnected()
    }

    // With Wi‑Fi-only set, an online metered connection does not count as eligible.
    private fun hasEligibleNetwork(): Boolean {
        return if (isWifiOnly()) {
            network.isUnmeteredWifi
        } else {
            network.isOnline
        }
    }

    // This does not stop a batch already running, but that loop rechecks canAutoSync before every
    // pass.
    fun onDisconnected() {
        cancelScheduledJobs()
        pendingRetry.set(false)
        rerunRequested.set(false)
        lastSyncAttemptAt = 0L
        network.unregister()
        _state.value = AutoSyncUiState.IDLE
    }

    fun onSettingsChanged() {
        if (!canAutoSync()) {
            cancelScheduledJobs()
            pendingRetry.set(false)
            rerunRequested.set(false)
            network.unregister()
            _state.value = AutoSyncUiState.IDLE
            return
        }
        // A change such as turning off Wi‑Fi-only can make a waiting retry possible now, without
        // waiting for a reconnect callback.
        if (pendingRetry.get() && hasEligibleNetwork()) {
            scope.launch { runSync(forceRetry = true) }
        }
    }

    // Each call restarts the timer, so with the 6 s default, edits at 0, 2 and 4 s give one sync
    // at about 10 s.
    fun onLocalDataChanged() {
        if (!canAutoSync()) return
        synchronized(jobLock) {
            debounceJob?.cancel()
            debounceJob = scope.launch {
                delay(debounceMs)
                // Launched separately so a later debounce cancel does not abort a running sync.
                scope.launch { runSync(forceRetry = false) }
            }
        }
    }

    fun onAppForeground() {
        if (!canAutoSync()) return
        val forceRetry = pendingRetry.get() && hasEligibleNetwork()
        // With the 45 s default, an attempt at 0 ms makes a foreground event at 50_000 ms due, but
        // not one at 40_000 ms.
        val due = nowMs() - lastSyncAttemptAt >= foregroundCooldownMs
        if (due || forceRetry) {
            scope.launch { runSync(forceRetry = forceRetry) }
        }
    }

    // Reconnect callback; with no retry pending, the registration is no longer needed.
    internal fun onNetworkAvailable() {
        if (!pendingRetry.get()) {
            network.unregister()
            return
        }
        if (!canAutoSync()) {
            pendingRetry.set(false)
            network.unregister()
            return
        }
        // The callback may report a network that fails the Wi‑Fi-only rule; the registration then
        // stays in place for the next change.
        if (!hasEligibleNetwork()) return
        scope.launch { runSync(forceRetry = true) }
    }

    /** Runs sync batches, repeating while reruns are requested, when gates pass. */
    internal suspend fun runSync(forceRetry: Boolean) {
        if (!canAutoSync()) {
            pendingRetry.set(false)
            network.unregister()
            return
        }
        if (!hasEligibleNetwork()) {
            pendingRetry.set(true)
            network.registerForReconnect { onNetworkAvailable() }
            return
        }
        // Only forced retries bypass the cooldown. With the 45 s default, an attempt at 100_000 ms
        // defers a debounced call at 130_000 ms because 30_000 < 45_000: it flags a rerun when a
        // batch is running, otherwise it restarts the debounce timer.
        if (!forceRetry && nowMs() - lastSyncAttemptAt < foregroundCooldownMs) {
            if (inFlight.get()) rerunRequested.set(true) else onLocalDataChanged()
            return
        }

        // A caller that loses this race does not wait; it leaves its request to the running loop.
        if (!inFlight.compareAndSet(false, true)) {
            rerunRequested.set(true)
            return
        }

        syncMutex.withLock {
            try {
                do {
                    // Cleared before the attempt, so any request made during syncAction is seen by
                    // the while condition.
                    rerunRequested.set(false)
                    if (!canAutoSync()) {
                        pendingRetry.set(false)
                        network.unregister()
                        _state.value = AutoSyncUiState.IDLE
                        return@withLock
                    }
                    if (!hasEligibleNetwork()) {
                        pendingRetry.set(true)
                        network.registerForReconnect { onNetworkAvailable() }
                        _state.value = AutoSyncUiState.IDLE
                        return@withLock
                    }
                    pendingRetry.set(false)
                    network.unregister()
                    // Stamped before syncAction runs, so the cooldown counts from when an attempt
                    // starts, whatever its result.
                    lastSyncAttemptAt = nowMs()
                    cancelBadgeJob()
                    _state.value = AutoSyncUiState.SYNCING
                    val result = runCatching { syncAction() }.getOrElse {
                        DriveSyncResult.Error(DriveSyncError.UNKNOWN)
                    }
                    when (result) {
                        is DriveSyncResult.Success -> {
                            // If a rerun is pending, the badge is skipped because another pass
                            // follows at once.
                            if (!rerunRequested.get()) {
                                _state.value = AutoSyncUiState.SYNCED
                                scheduleBadgeReset()
                            }
                        }
                        DriveSyncResult.AuthRequired -> {
                            _state.value = AutoSyncUiState.IDLE
                        }
                        is DriveSyncResult.Error -> {
                            // Only network errors arrange a retry; other errors wait for the next
                            // trigger.
                            if (result.kind == DriveSyncError.NETWORK) {
                                pendingRetry.set(true)
                                network.registerForReconnect { onNetworkAvailable() }
                            }
                            _state.value = AutoSyncUiState.IDLE
                        }
                    }
                } while (rerunRequested.getAndSet(false))
            } finally {
                inFlight.set(false)
                // Catches a request made after the while check but before inFlight was cleared,
                // and one left over from an early return. It is forced so the cooldown cannot drop
                // it.
                if (rerunRequested.getAndSet(false)) {
                    scope.launch { runSync(forceRetry = true) }
                }
            }
        }
    }

    // With the 3.5 s default, SYNCED returns to IDLE unless a newer state has replaced it in the
    // meantime.
    private fun scheduleBadgeReset() {
        synchronized(jobLock) {
            badgeJob?.cancel()
            badgeJob = scope.launch {
                delay(syncedBadgeMs)
                if (_state.value == AutoSyncUiState.SYNCED) {
                    _state.value = AutoSyncUiState.IDLE
                }
            }
        }
    }

    private fun cancelBadgeJob() {
        synchronized(jobLock) {
            badgeJob?.cancel()
            badgeJob = null
        }
    }

    // Clears both timers under jobLock. A batch already running is not affected, because it was
    // launched apart from the debounce job.
    private fun cancelScheduledJobs() {
        synchronized(jobLock) {
            debounceJob?.cancel()
            debounceJob = null
            badgeJob?.cancel()
            badgeJob = null
        }
    }

    val hasPendingRetry: Boolean get() = pendingRetry.get()

    companion object {
        const val DEFAULT_DEBOUNCE_MS = 6_000L
        const val DEFAULT_FOREGROUND_COOLDOWN_MS = 45_000L
        const val DEFAULT_SYNCED_BADGE_MS = 3_500L
    }
}
