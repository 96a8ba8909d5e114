// Stand-in for Google Identity Services' authorization (sign-in is not to be had here): every request answers with consent given, a fresh access token valid for an hour and no resolution; no account data, no scopes checked.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class AuthorizationRequest private constructor(val requestedScopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()

        fun setRequestedScopes(scopes: List<Scope>) = apply { this.scopes = scopes }

        fun build() = AuthorizationRequest(scopes)
    }
}

/** The account of a granted authorization. */
class SignInAccount(val email: String?)

class AuthorizationResult(
    val accessToken: String?,
    val pendingIntent: PendingIntent?,
    val googleSignInAccount: SignInAccount?,
    val bundle: Bundle?,
) {
    fun hasResolution(): Boolean = pendingIntent != null
}

class AuthorizationClient internal constructor() {
    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> = Tasks.forResult(granted())

    fun getAuthorizationResultFromIntent(intent: Intent?): AuthorizationResult = granted()

    private fun granted() = AuthorizationResult(
        "stand-in-" + UUID.randomUUID(), null, null, Bundle().apply { putLong("expires_in", 3600L) },
    )
}

object Identity {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getAuthorizationClient(context: Context): AuthorizationClient = AuthorizationClient()
}
