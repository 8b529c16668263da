// Stand-in for Google Play services' GoogleSignInAccount: a signed-in Google account, known by its email.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInAccount(val email: String) {
    /**
     * The real id is the account's own Google id, not its email.
     */
    val id: String get() = email
    /** No ID token was requested. */
    val idToken: String? get() = null
    val account: Account get() = Account(email, "com.google")
}
