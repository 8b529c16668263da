/*
 * Checks the remove-ads purchase, the font list and page clearing by driving MainActivity through
 * the AppTest helpers. The billing answer is switched inside a test and reset to unpaid after each
 * one, so a purchase cannot carry into the next test.
 */
package com.meldatro.apps.onepagenote

import android.preference.PreferenceManager
import billing.BillingClient
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.ads.AdView
import com.meldatro.apps.onepagenote.data.FontData
import com.meldatro.apps.onepagenote.manager.NotepadManager
import com.meldatro.apps.onepagenote.ui.main.main.MainActivity
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import common.utils.CommonUtils
import model.NoteData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import recycler.ItemFactory
import tracker.ActivityTracker
import java.io.File

class AdsAndManagersTest : AppTest() {

    /**
     * A getter, so it follows activity whenever the test reassigns it.
     */
    private val main get() = current<MainFragment>()

    @After
    fun answerUnpaid() = BillingClient.answerPaidForTest(false)

    private fun buyRemoveAds() {
        main.binding!!.removeAdsButton.performClick()
        idle()
        dialog().ok()
    }

    @Test
    fun removeAdsShowsProductAndOnlyPaidAnswerRemovesBanner() {
        // Stores product details so the purchase dialog can show the product titled No ads.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PLAY_STORE_BILLING_INFO",
            """{"remove_ads":{"productId":"remove_ads","title":"No ads","price":"$1.99","extra":1}}""").apply()
        start()
        // The first purchase runs while billing answers unpaid, so the flag stays off and the
        // banner stays in place.
        buyRemoveAds()
        assertFalse(CommonUtils.getPrefBoolean(context, "remove_ads", false))
        assertTrue(main.binding!!.rootLayout.getChildAt(0) is AdView)

        main.binding!!.removeAdsButton.performClick()
        idle()
        assertEquals("No ads", dialog().view.titleLayout.titleView.text.toString())
        // Only after the answer is switched to paid does confirming set remove_ads and drop the
        // banner.
        BillingClient.answerPaidForTest(true)
        dialog().ok()
        assertTrue(CommonUtils.getPrefBoolean(context, "remove_ads", false))
        // Takes the front activity from ActivityTracker, since the old reference may no longer be
        // the activity on screen.
        activity = ActivityTracker.getCurrent() as MainActivity
        assertEquals(0, main.binding!!.rootLayout.childCount)
    }

    @Test
    fun fontListIsReadAndOnlyChosenFontIsFlagged() {
        val fonts = NotepadManager.INSTANCE.getFontList(context)
        assertEquals(listOf("sans-serif", "serif", "monospace"), fonts.map { (it as FontData).name })
        // The stale entry checks that markSelectedFont replaces the list contents instead of
        // appending to them.
        val rows = mutableListOf<Any>("stale")
        NotepadManager.INSTANCE.markSelectedFont(rows, fonts, "serif")
        NotepadManager.INSTANCE.markSelectedFont(rows, fonts, "monospace")
        // Marking twice still leaves one type-3 row per font, and only the latest choice is
        // flagged with 1.
        assertEquals(listOf(3, 3, 3), rows.map { (it as ItemFactory.Item).type })
        assertEquals(listOf(0, 0, 1), rows.map { ((it as ItemFactory.Item).data as FontData).select })
    }

    @Test
    fun clearGoesOnPastMissingImagesAndPagesWithout() {
        val group = addGroup("Home")
        // One page has no images, and the other lists a file that does not exist next to one that
        // does, so clearing must get past both cases.
        addPage(group.id, "no images", "", System.currentTimeMillis() + 60_000)
        val image = File(context.filesDir, "daily_memo/b.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        db.noteInfoDao().insertNote(NoteData().apply { groupId = group.id; images.addAll(listOf("gone.jpg", "b.jpg")) })
        start()
        main.binding!!.clearButton.performClick()
        dialog().ok()
        // Passes only once the group has no pages and the existing image file is deleted, within
        // waitUntil's five seconds.
        waitUntil { db.noteInfoDao().getNotesByGroupId(group.id).isEmpty() && !image.exists() }
    }
}
