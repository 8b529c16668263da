package com.meldatro.apps.onepagenote.ui.main.note

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdListener
import d9.a_2

/**
 * Every callback calls super first, then passes only the event name to a_2.a.a; the load error
 * itself is not passed on.
 */
class AdEventLogger : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        a_2.a.a("onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        a_2.a.a("onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        a_2.a.a("onAdFailedToLoad")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        a_2.a.a("onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        a_2.a.a("onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        a_2.a.a("onAdOpened")
    }
}
