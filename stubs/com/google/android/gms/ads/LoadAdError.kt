// Stand-in for Google Mobile Ads' LoadAdError: what an ad listener is handed when a banner does not load.
package com.google.android.gms.ads

/**
 * Carries no error code or message, unlike the real LoadAdError.
 */
class LoadAdError
