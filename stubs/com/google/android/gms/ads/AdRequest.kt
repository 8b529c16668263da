// Stand-in for Google Mobile Ads' AdRequest (built empty; the stand-in AdView needs nothing from it).
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
