// Stand-in for Google Play services' GoogleAuthUtil (used by GoogleAccountCredential): hands out a local
// access token for the signed-in account.
package com.google.android.gms.auth

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.UUID

object GoogleAuthUtil {
    private val tokens = HashMap<String, String>()

    /** The token for [accountName] and [scope], made on first use; only the signed-in account gets one. */
    @JvmStatic
    fun getToken(context: Context, accountName: String?, scope: String): String {
        // Only the account last signed in through GoogleSignIn gets a token; the real one serves
        // any Google account on the device.
        if (accountName == null || GoogleSignIn.getLastSignedInAccount(context)?.email != accountName)
            throw GoogleAuthException("Not signed in: $accountName")
        return synchronized(tokens) { tokens.getOrPut("$accountName $scope") { "local-" + UUID.randomUUID() } }
    }

    /** Forgets a token the server refused, so the next getToken makes a new one. */
    @JvmStatic
    fun clearToken(context: Context, token: String) {
        synchronized(tokens) { tokens.values.remove(token) }
    }
}
