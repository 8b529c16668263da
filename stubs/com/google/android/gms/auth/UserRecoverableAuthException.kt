// Stand-in for Google Play services' UserRecoverableAuthException: a token failure the user can fix
// through the intent it carries.
package com.google.android.gms.auth

import android.content.Intent

open class UserRecoverableAuthException(message: String?, val intent: Intent?) : GoogleAuthException(message)
