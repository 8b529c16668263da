// Stand-in for Google Play services' GooglePlayServicesAvailabilityException: Play services missing or
// out of date (a class GoogleAccountCredential refers to; the stand-ins never throw it).
package com.google.android.gms.auth

import android.content.Intent

class GooglePlayServicesAvailabilityException(val connectionStatusCode: Int, message: String?, intent: Intent?) :
    UserRecoverableAuthException(message, intent)
