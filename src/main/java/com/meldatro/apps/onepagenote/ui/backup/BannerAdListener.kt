/*
 * Logs each banner ad lifecycle event through Blog after the default AdListener handling.
 * loadBannerAd attaches one to each banner it builds.
 */
package com.meldatro.apps.onepagenote.ui.backup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.Blog

class BannerAdListener : AdListener() {

    /**
     * Only the event name is logged, not the error's details.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Blog.log("onAdFailedToLoad")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Blog.log("onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Blog.log("onAdClosed")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Blog.log("onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Blog.log("onAdOpened")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Blog.log("onAdImpression")
    }
}
