/*
 * Hosts the navigation screens and serves the setting and remove-ads clicks that the fragments
 * forward to it. REMOVE_ADS is both the store product id and the preference key that records the
 * purchase.
 */
package com.meldatro.apps.onepagenote.ui.main.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import billing.BillingClient
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.data.ProductDetailsData
import com.meldatro.apps.onepagenote.manager.BillingManager
import com.meldatro.apps.onepagenote.ui.backup.BackupActivity
import common.utils.CommonUtils
import tracker.ActivityTracker

/** The launcher: hosts the navigation graph of the main, editor, viewer, calendar and search screens. */
class MainActivity : AppCompatActivity() {

    /** The screen shown in the navigation host. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs on every creation, including the one started by recreate, before super.onCreate.
        ActivityTracker.register(application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
    }

    fun onClickSetting(view: View) {
        startActivity(Intent(this, BackupActivity::class.java))
    }

    /** Shows the remove-ads product and starts its purchase; a paid answer stores "remove_ads" and rebuilds the screen without banners. */
    fun onClickRemoveAds(view: View) {
        // The billing info map is read under REMOVE_ADS; without it, product stays null and the
        // dialog shows the remove_ads string as both title and message.
        val product = BillingManager.INSTANCE.getPlayStoreBillingInfo(this)?.get(REMOVE_ADS) as ProductDetailsData?
        MaterialDialog(this).show {
            title(text = product?.title ?: getString(R.string.remove_ads))
            message(text = product?.price ?: getString(R.string.remove_ads))
            positiveButton(android.R.string.ok) {
                // Only a paid result stores the flag; a cancelled or failed purchase changes
                // nothing.
                BillingClient.launchPurchase(this@MainActivity, REMOVE_ADS) { paid ->
                    if (paid) {
                        CommonUtils.setPrefBoolean(this@MainActivity, REMOVE_ADS, true)
                        // recreate rebuilds the activity so that the stored flag is read again.
                        recreate()
                    }
                }
            }
            // Cancel only closes the dialog.
            negativeButton(android.R.string.cancel)
        }
    }

    companion object {
        const val REMOVE_ADS = "remove_ads"
    }
}
