// Stand-in for Google Play services' GoogleAuthException: a token could not be had.
package com.google.android.gms.auth

open class GoogleAuthException(message: String?) : Exception(message)
