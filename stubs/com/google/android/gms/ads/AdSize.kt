// Stand-in for Google Mobile Ads' AdSize: a banner's height in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val height: Int) {
    /**
     * The context is ignored here, where the real one reads the screen; for example, width 360
     * gives 56 dp.
     */
    companion object {
        /** Full-width banner; its height grows with the width (50 to 90 dp). */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize((width * 50 / 320).coerceIn(50, 90))
    }
}
