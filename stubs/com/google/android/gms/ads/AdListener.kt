// Stand-in for Google Mobile Ads' AdListener: ad events, each doing nothing unless overridden.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
