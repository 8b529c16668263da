// Stand-in for Google Play services' GoogleSignIn: the signed-in account is the email that the last
// sign-in answer (answerSignIn) stored; nobody is signed in before that or after signOut.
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

    private fun prefs(context: Context) =
        context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE)

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(activity.applicationContext, options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? =
        prefs(context).getString("email", null)?.let { GoogleSignInAccount(it) }

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(EXTRA_EMAIL)
        return if (email == null) Task(null, ApiException(SIGN_IN_FAILED)) else Task(GoogleSignInAccount(email), null)
    }

    /**
     * What the sign-in screen does when the user picks an account: signs [email] in and gives the
     * result data to hand back to the activity that launched the sign-in intent (e.g. through
     * Robolectric's `shadowOf(activity).receiveResult(intent, RESULT_OK, data)`).
     */
    @JvmStatic
    fun answerSignIn(context: Context, email: String): Intent {
        prefs(context).edit().putString("email", email).commit()
        return Intent().putExtra(EXTRA_EMAIL, email)
    }

    internal fun signOut(context: Context) {
        prefs(context).edit().remove("email").commit()
    }
}
