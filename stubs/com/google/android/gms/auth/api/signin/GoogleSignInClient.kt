// Stand-in for Google Play services' GoogleSignInClient: gives the sign-in intent and signs out.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent

class GoogleSignInClient(private val context: Context) {
    /** Asks for a sign-in; its result data comes from GoogleSignIn.answerSignIn. */
    val signInIntent: Intent
        get() = Intent(SIGN_IN_ACTION).setPackage(context.packageName)

    /**
     * Returns nothing, where the real signOut returns a Task.
     */
    fun signOut() {
        GoogleSignIn.signOut(context)
    }

    companion object {
        const val SIGN_IN_ACTION = "com.google.android.gms.auth.api.signin.SIGN_IN"
    }
}
