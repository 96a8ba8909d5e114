/*
 * Handles Google Drive OAuth for the drive.file scope through the Google Identity Services
 * authorization client, and keeps the current DriveSession in a StateFlow that mirrors
 * DriveSessionStore. authorize runs an interactive request. It either saves a token at once or
 * returns a Resolution PendingIntent, which the caller launches and then passes back to
 * completeAuthorization. refreshTokenSilently reuses any token validToken still accepts; otherwise
 * it asks again without UI and gives up when consent is needed. Every Connected result and every
 * refreshed token goes through persist, which writes the store before updating the flow, and the
 * save setters use the same order. mapException turns failures into DriveAuthOutcome values using
 * ApiException status codes and connectivity.
 */
package com.jalrolio.midosisoffline.drive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Uygulama içi Drive görünürlüğü için OAuth yönetimi.
 *
 * Google Identity Services iki senaryoyu ayırır:
 * 1) Doğrudan accessToken döner → oturum
 * 2) PendingIntent döner → kullanıcıya onay ekranı gösterilir, sonuç getAuthorizationResultFromIntent ile alınır
 *
 * Bu sınıf sessiz token yenilemeyi ve hata eşlemesini birleştirir.
 */
class DriveAuthManager(
    context: Context,
    private val store: DriveSessionStore
) : DriveAuthSource {

    companion object {
        private const val TAG = "DriveAuthManager"

        /** drive.file: uygulama yalnızca kendi oluşturduğu dosya/klasörleri görür */
        const val DRIVE_FILE_SCOPE = "https://www.googleapis.com/auth/drive.file"
    }

    private val appContext = context.applicationContext
    /**
     * Loaded from store.load() once, at construction; after that validToken and the copy-based
     * setters read this flow, not the store.
     */
    private val _session = MutableStateFlow(store.load())

    val session: StateFlow<DriveSession> = _session.asStateFlow()

    override fun sessionSnapshot(): DriveSession = _session.value

    override fun validToken(): String? {
        val current = _session.value
        val token = current.accessToken
        if (token.isNullOrBlank()) return null
        val expiry = current.tokenExpiry
        // Tokens within 60 s of expiry count as unusable, so a refresh happens before one lapses
        // mid-request; e.g. an expiry of now + 59_000 ms returns null.
        if (expiry <= System.currentTimeMillis() + 60_000L) return null
        return token
    }

    /**
     * Yetkilendirme akışını başlatır; kullanıcı onayı gerekiyorsa Resolution döner.
     */
    suspend fun authorize(activity: Activity): DriveAuthOutcome = withContext(Dispatchers.IO) {
        // Checked before building the request, so an offline user gets NoInternet at once instead
        // of waiting out the 45 s await.
        if (!hasActiveInternet()) {
            Log.w(TAG, "Drive authorize aborted: no validated internet connection")
            return@withContext DriveAuthOutcome.NoInternet
        }
        try {
            val request = AuthorizationRequest.Builder()
                .setRequestedScopes(listOf(Scope(DRIVE_FILE_SCOPE)))
                .build()
            // Blocks the IO thread for up to 45 s; a timeout throws TimeoutException, which
            // mapException reports as NoInternet.
            val result = Tasks.await(
                Identity.getAuthorizationClient(activity).authorize(request),
                45L,
                TimeUnit.SECONDS
            )
            when {
                // Resolution is checked before the token, so when consent is pending no token from
                // this result is saved.
                result.hasResolution() -> {
                    val pending = result.pendingIntent
                    if (pending != null) {
                        DriveAuthOutcome.Resolution(pending)
                    } else {
                        Log.e(TAG, "Drive authorize: resolution flagged without PendingIntent")
                        DriveAuthOutcome.Error
                    }
                }
                result.accessToken != null -> {
                    persist(result)
                    DriveAuthOutcome.Connected
                }
                else -> {
                    Log.w(TAG, "Drive authorize: empty accessToken without resolution")
                    DriveAuthOutcome.Unavailable
                }
            }
        } catch (e: Throwable) {
            mapException(e)
        }
    }

    /**
     * Resolution sonrası onay ekranının sonucuyla çağrılır.
     */
    fun completeAuthorization(activity: Activity, resultCode: Int, data: Intent?): DriveAuthOutcome {
        // With no result intent there is nothing to parse, so the outcome depends only on
        // resultCode and current connectivity.
        if (data == null) {
            return when {
                resultCode == Activity.RESULT_CANCELED -> DriveAuthOutcome.Cancelled
                !hasActiveInternet() -> DriveAuthOutcome.NoInternet
                else -> {
                    Log.e(TAG, "Drive authorization returned null intent with resultCode=$resultCode")
                    DriveAuthOutcome.Error
                }
            }
        }
        return try {
            val result = Identity.getAuthorizationClient(activity)
                .getAuthorizationResultFromIntent(data)
            if (result.accessToken == null) {
                when {
                    resultCode == Activity.RESULT_CANCELED -> DriveAuthOutcome.Cancelled
                    else -> {
                        Log.w(TAG, "Drive authorization completed without accessToken (resultCode=$resultCode)")
                        DriveAuthOutcome.Unavailable
                    }
                }
            } else {
                persist(result)
                DriveAuthOutcome.Connected
            }
        } catch (e: Throwable) {
            val mapped = mapException(e)
            // A cancelled screen whose parsing throws something that is not an ApiException is
            // reported as Cancelled rather than Error; an ApiException keeps its mapped outcome.
            if (mapped == DriveAuthOutcome.Error && resultCode == Activity.RESULT_CANCELED &&
                findApiException(e) == null
            ) {
                DriveAuthOutcome.Cancelled
            } else {
                mapped
            }
        }
    }

    /**
     * Assumes RESULT_OK, so the RESULT_CANCELED branches of the main overload never match through
     * this entry.
     */
    fun completeAuthorization(activity: Activity, intent: Intent): DriveAuthOutcome =
        completeAuthorization(activity, Activity.RESULT_OK, intent)

    /**
     * GIS oturumu yeniler. Arka planda onay UI'si açılmaz (pendingIntent → null).
     */
    suspend fun refreshTokenSilently(): String? = withContext(Dispatchers.IO) {
        // A still-valid cached token is returned without any network call.
        validToken()?.let { return@withContext it }
        if (!hasActiveInternet()) return@withContext null
        try {
            val request = AuthorizationRequest.Builder()
                .setRequestedScopes(listOf(Scope(DRIVE_FILE_SCOPE)))
                .build()
            // Uses the application context and no Activity, because this path never shows UI; it
            // has a shorter 20 s limit.
            val result = Tasks.await(
                Identity.getAuthorizationClient(appContext).authorize(request),
                20L,
                TimeUnit.SECONDS
            )
            // When consent is required or no token comes back, this returns null; only authorize,
            // called with an Activity, can get past that.
            if (result.hasResolution() || result.accessToken == null) {
                return@withContext null
            }
            persist(result)
            result.accessToken
        } catch (_: Throwable) {
            null
        }
    }

    fun disconnect() {
        store.clearSession()
        // Replaces the whole session with a default DriveSession, so the token, email and saved
        // file ids held in the flow are dropped together.
        _session.value = DriveSession()
    }

    /**
     * Each setter writes the store first and then copies the value into the flow, so observers
     * only see values that have already been handed to the store.
     */
    override fun saveRootFolder(id: String) {
        store.saveRootFolder(id)
        _session.value = _session.value.copy(rootFolderId = id)
    }

    override fun saveVaultFileId(id: String) {
        store.saveVaultFileId(id)
        _session.value = _session.value.copy(vaultFileId = id)
    }

    override fun saveCaregiverFileId(id: String) {
        store.saveCaregiverFileId(id)
        _session.value = _session.value.copy(caregiverFileId = id)
    }

    override fun saveLastSync(timestamp: Long, itemCount: Int) {
        store.saveLastSync(timestamp, itemCount)
        _session.value = _session.value.copy(lastSyncAt = timestamp, lastUploadedBytes = itemCount)
    }

    private fun persist(result: AuthorizationResult) {
        val token = result.accessToken ?: return
        // Wrapped in runCatching so a failing account lookup leaves email null instead of aborting
        // the save.
        val email = runCatching { result.googleSignInAccount?.email }.getOrNull()
        // expires_in may be a Long, an Int or a numeric String; any other type, an unparsable
        // value or an exception gives 0. For example, "3599" gives expiresAt = now + 3_599_000 ms,
        // while 0 falls back to now + 3_300_000 ms (55 minutes).
        val expiresIn = runCatching {
            val extras = result.bundle
            when (val raw = extras?.get("expires_in")) {
                is Long -> raw
                is Int -> raw.toLong()
                is String -> raw.toLongOrNull() ?: 0L
                else -> 0L
            }
        }.getOrDefault(0L)
        // Süre bilinmiyorsa 55 dakika varsayılır
        val expiresAt = System.currentTimeMillis() +
            (if (expiresIn > 0) expiresIn else 3_300L) * 1000L

        store.saveAuth(email, token, expiresAt)
        // If the result has no email, the email already in the session is kept.
        _session.value = _session.value.copy(
            accessToken = token,
            tokenExpiry = expiresAt,
            email = email ?: _session.value.email
        )
    }

    private fun mapException(error: Throwable): DriveAuthOutcome {
        // Unwraps one ExecutionException layer, as thrown by Tasks.await, and then searches the
        // cause chain for an ApiException.
        val apiException = findApiException(error.unwrapExecution())
        if (apiException != null) {
            val status = apiException.status
            val code = status.statusCode
            Log.e(
                TAG,
                "Google Drive OAuth ApiException code=$code (${CommonStatusCodes.getStatusCodeString(code)}) " +
                    "statusMessage=${status.statusMessage}",
                apiException
            )
            // Only NETWORK_ERROR, DEVELOPER_ERROR and CANCELED have fixed outcomes; any other code
            // becomes NoInternet or Error depending on connectivity at this moment.
            return when (code) {
                CommonStatusCodes.NETWORK_ERROR -> DriveAuthOutcome.NoInternet
                CommonStatusCodes.DEVELOPER_ERROR -> DriveAuthOutcome.OAuthConfiguration
                CommonStatusCodes.CANCELED -> DriveAuthOutcome.Cancelled
                else -> {
                    if (!hasActiveInternet()) DriveAuthOutcome.NoInternet
                    else DriveAuthOutcome.Error
                }
            }
        }
        val unwrapped = error.unwrapExecution()
        // Apart from I/O errors and timeouts, any error that occurs while offline is also reported
        // as NoInternet.
        if (unwrapped is IOException || unwrapped is TimeoutException || !hasActiveInternet()) {
            Log.w(TAG, "Google Drive OAuth network/timeout error: ${unwrapped.javaClass.simpleName}: ${unwrapped.message}")
            return DriveAuthOutcome.NoInternet
        }
        Log.e(
            TAG,
            "Google Drive OAuth unexpected error: ${unwrapped.javaClass.simpleName}: ${unwrapped.message}",
            unwrapped
        )
        return DriveAuthOutcome.Error
    }

    /**
     * Unwraps only one level; deeper nesting is left to findApiException.
     */
    private fun Throwable.unwrapExecution(): Throwable =
        if (this is ExecutionException) cause ?: this else this

    private fun findApiException(error: Throwable?): ApiException? {
        var current = error
        var depth = 0
        // The six-step limit bounds the walk, so a cyclic cause chain cannot loop forever.
        while (current != null && depth < 6) {
            if (current is ApiException) return current
            current = current.cause
            depth++
        }
        return null
    }

    /**
     * Requires both INTERNET and VALIDATED, so a network with a captive portal or no upstream
     * counts as offline. A missing ConnectivityManager returns true so the check never blocks,
     * while a missing active network or missing capabilities return false.
     */
    fun hasActiveInternet(): Boolean {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            as? ConnectivityManager
            ?: return true
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
