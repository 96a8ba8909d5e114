package com.jalrolio.midosisoffline.security

import java.util.Locale

/** SHA-256 signer fingerprints accepted by the signature checks (release and Play App Signing certs). */
object SignatureWhitelist {
    const val BLACK_EYE_RELEASE_SHA256 =
        "64:6D:54:D5:7F:E2:44:6D:50:AF:43:BF:93:57:2F:9B:3A:33:20:C6:50:D5:B4:B4:82:F6:FB:C3:43:8C:3B:CB"

    const val PLAY_APP_SIGNING_1_SHA256 =
        "79:DF:2E:2E:85:B6:19:9E:4E:96:1E:A7:1C:2D:67:FC:B1:03:22:52:C7:E3:72:83:37:F6:C5:7D:2D:27:4C:9C"

    const val PLAY_APP_SIGNING_2_SHA256 =
        "CB:C7:F6:DA:E8:DD:D0:0F:CC:4A:18:E1:D5:DF:F2:A0:DC:B1:7A:5A:54:23:BD:E9:31:BF:78:F2:BC:91:67:49"

    const val PLAY_APP_SIGNING_3_SHA256 =
        "90:C8:3C:D1:44:95:C9:45:66:11:2A:B8:FE:63:F2:CE:9D:57:AA:65:D0:1E:01:BC:BE:BE:C4:1E:90:D7:8C:77"

    /**
     * These are raw colon-separated strings. The sets below hold their canonical forms.
     */
    val PLAY_APP_SIGNING_FINGERPRINTS: List<String> =
        listOf(
            PLAY_APP_SIGNING_1_SHA256,
            PLAY_APP_SIGNING_2_SHA256,
            PLAY_APP_SIGNING_3_SHA256,
        )

    /** Only the release signer. */
    val directTrusted: Set<String> =
        setOf(canonical(BLACK_EYE_RELEASE_SHA256))

    /** The release signer plus the Play App Signing certificates. */
    val playTrusted: Set<String> =
        listOf(BLACK_EYE_RELEASE_SHA256)
            .plus(PLAY_APP_SIGNING_FINGERPRINTS)
            .filter { it.isNotBlank() }
            .mapTo(LinkedHashSet()) { raw -> canonical(raw) }

    /** Default allow-list: the release signer only. */
    val trusted: Set<String>
        get() = directTrusted

    /** Combines [playFingerprints] with the release signer. */
    fun combineWithPlayAppSigning(playFingerprints: Collection<String>): Set<String> =
        listOf(BLACK_EYE_RELEASE_SHA256)
            .plus(playFingerprints)
            .filter { it.isNotBlank() }
            .mapTo(LinkedHashSet()) { raw -> canonical(raw) }

    /**
     * Canonical form drops colons and spaces and uppercases. For example, " ab:cd " becomes
     * "ABCD". Set membership compares only canonical forms.
     */
    fun canonical(fingerprint: String): String =
        fingerprint.trim().uppercase(Locale.US).replace(":", "").replace(" ", "")

    /** Checks the first certificate of the signing history against [allowed]. */
    fun isHistoryTrusted(history: Collection<String>, allowed: Set<String> = trusted): Boolean {
        // Only the first entry is checked, so the collection's order matters. An empty history is
        // untrusted.
        if (history.isEmpty()) return false
        val origin = history.first()
        return isTrusted(origin, allowed)
    }

    /** Every signer in the set must be trusted; an empty set is not trusted. */
    fun isSignerSetTrusted(fingerprints: Collection<String>, allowed: Set<String> = trusted): Boolean {
        // Without this check, all() on an empty collection would return true.
        if (fingerprints.isEmpty()) return false
        return fingerprints.all { isTrusted(it, allowed) }
    }

    fun isTrusted(lastKnownSigner: String?, allowed: Set<String> = trusted): Boolean {
        // The allowed set is expected to be canonical already. Only the candidate fingerprint is
        // canonicalized here.
        if (lastKnownSigner.isNullOrBlank()) return false
        return canonical(lastKnownSigner) in allowed
    }
}
