// Stand-in for Google Play services' GoogleSignInOptions: what a sign-in asks for (here only the email).
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions internal constructor(val requestsEmail: Boolean) {
    class Builder(options: GoogleSignInOptions) {
        private var email = options.requestsEmail

        fun requestEmail(): Builder = apply { email = true }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false)
    }
}
