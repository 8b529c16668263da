// Stand-in for Google Play services' GoogleSignIn: the signed-in account is the email of the last
// handed-back sign-in result that the app read (getSignedInAccountFromIntent); nobody is signed in
// before that or after signOut.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    /** Extra of a sign-in result: the signed-in account's email. */
    const val EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL"

    /** Status of a sign-in result that carries no account. */
    const val SIGN_IN_FAILED = 12500

    /** The application whose activity asked for the sign-in client; its preferences keep the account. */
    private var appContext: Context? = null

    private fun prefs(context: Context) =
        context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE)

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient {
        // The options are not read, unlike the real client, which asks for what they request.
        appContext = activity.applicationContext
        return GoogleSignInClient(activity.applicationContext)
    }

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? =
        prefs(context).getString("email", null)?.let { GoogleSignInAccount(it) }

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(EXTRA_EMAIL) ?: return Task(null, ApiException(SIGN_IN_FAILED))
        // If getClient was never called, the account is not kept and getLastSignedInAccount stays
        // null; the real sign-in keeps it either way.
        appContext?.let { prefs(it).edit().putString("email", email).commit() }
        return Task(GoogleSignInAccount(email), null)
    }

    /**
     * What the sign-in screen does when the user picks an account: gives the result data for
     * [email] to hand back to the activity that launched the sign-in intent (e.g. through
     * Robolectric's `shadowOf(activity).receiveResult(intent, RESULT_OK, data)`).
     */
    @JvmStatic
    fun answerSignIn(email: String): Intent = Intent().putExtra(EXTRA_EMAIL, email)

    internal fun signOut(context: Context) {
        prefs(context).edit().remove("email").commit()
    }
}
