package com.meldatro.apps.onepagenote.ui.main.note

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdListener
import logging.Blog

/**
 * Every callback calls super first, then passes only the event name to Blog.log; the load error
 * itself is not passed on.
 */
class AdEventLogger : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Blog.log("onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Blog.log("onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Blog.log("onAdFailedToLoad")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Blog.log("onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Blog.log("onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Blog.log("onAdOpened")
    }
}
