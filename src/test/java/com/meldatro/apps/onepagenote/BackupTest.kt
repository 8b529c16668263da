/*
 * Drives BackupActivity against a LocalDriveServer whose url is stored as drive_root_url before
 * each test. Tests click buttons by their text and answer the sign-in request through the shadow
 * activity. They then create the LoadingActivity that the transfer started and wait until it is
 * finished.
 */
package com.meldatro.apps.onepagenote

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.meldatro.apps.onepagenote.ui.backup.BackupActivity
import drive.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import util.LoadingActivity

class BackupTest : AppTest() {

    private val server = LocalDriveServer()
    private lateinit var backup: BackupActivity
    /**
     * Valid only after open, and always refers to the activity opened most recently.
     */
    private val binding get() = backup.getBinding()!!

    @Before
    fun startServer() {
        server.start()
        // commit writes the url at once, before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("drive_root_url", server.url).commit()
    }

    @After
    fun stopServer() = server.stop()

    private fun open(): BackupActivity {
        backup = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        return backup
    }

    /** Clicks the shown button with this text. */
    private fun click(text: Int) {
        val found = ArrayList<View>()
        backup.window.decorView.findViewsWithText(found, backup.getString(text), View.FIND_VIEWS_WITH_TEXT)
        // single fails the test unless exactly one Button carries the text.
        found.single { it is Button }.performClick()
    }

    /** Answers the sign-in screen the last click opened. */
    private fun answerSignIn() {
        // Takes the intent the click started and returns RESULT_OK with the sign-in answer as its
        // data.
        val request = shadowOf(backup).nextStartedActivityForResult
        shadowOf(backup).receiveResult(request.intent, Activity.RESULT_OK, GoogleSignIn.answerSignIn("me@example.com"))
    }

    /** Opens the loading screen the transfer asked for and waits until the transfer closes it. */
    private fun waitForTransfer() {
        // Creating the screen registers it with ActivityUtil, so a close that was already
        // requested finishes it immediately.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(backup).nextStartedActivity).setup().get()
        waitUntil { loading.isFinishing }
    }

    private fun titles() = db.noteInfoDao().getNoteListInfo(4).map { it.title }

    @Test
    fun signInAndOutSwitchLayoutsAndUpAndBackLeave() {
        open()
        assertEquals(View.VISIBLE, binding.lySigninMain.visibility)
        click(R.string.backup_sign_in)
        answerSignIn()
        assertEquals(View.GONE, binding.lySigninMain.visibility)
        assertEquals(View.VISIBLE, binding.lySignoutMain.visibility)
        click(R.string.backup_sign_out)
        assertEquals(View.VISIBLE, binding.lySigninMain.visibility)
        assertEquals(View.GONE, binding.lySignoutMain.visibility)

        // Both the up item and a back press must finish the activity; back is checked on a newly
        // opened one.
        backup.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(backup.isFinishing)
        open().onBackPressedDispatcher.onBackPressed()
        assertTrue(backup.isFinishing)
    }

    @Test
    fun backupAfterSignInReplacesOldCopiesAndRestoreBringsPagesBack() {
        // An old copy already on the server must be replaced, not kept beside the new one.
        server.put("dailymemo.db", "old".toByteArray())
        val group = addGroup("Home")
        addPage(group.id, "first", "a", 1_000)
        addPage(group.id, "second", "b", 2_000)
        open()
        click(R.string.backup_backup)
        answerSignIn()
        waitForTransfer()
        // Only the database files that exist locally are expected on the server, so the check
        // holds whether or not the -shm and -wal files are present.
        val local = listOf("dailymemo.db", "dailymemo.db-shm", "dailymemo.db-wal").filter { context.getDatabasePath(it).exists() }
        assertEquals(local.sorted(), server.names().sorted())

        // Deleting every group must leave no pages, as the empty title list confirms.
        db.groupInfoDao().deleteAll()
        assertEquals(emptyList<String>(), titles())
        click(R.string.backup_restore)
        waitForTransfer()
        // Pages come back newest first: second was registered at 2000 ms and first at 1000 ms.
        assertEquals(listOf("second", "first"), titles())
    }

    @Test
    fun restoreWithNothingStoredKeepsDatabase() {
        // A restore with nothing on the server must leave the local page as it was.
        addPage(addGroup("Home").id, "kept", "")
        open()
        click(R.string.backup_sign_in)
        answerSignIn()
        click(R.string.backup_restore)
        waitForTransfer()
        assertEquals(listOf("kept"), titles())
    }

    @Test
    fun loadingScreenOpenedAfterFailedRestoreCloses() {
        open()
        click(R.string.backup_sign_in)
        answerSignIn()
        // With the server stopped, the restore fails after the loading screen has been requested.
        server.stop()
        click(R.string.backup_restore)
        val intent = shadowOf(backup).nextStartedActivity
        // The extra idles let the failure arrive before the screen exists, so the close is parked
        // in ActivityUtil and the screen finishes as soon as it is created.
        repeat(3) { idle() }
        assertTrue(Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun bannerShowsUnlessAdsRemoved() {
        open()
        assertTrue(binding.flBanner.getChildAt(0) is AdView)
        // With remove_ads set, a newly opened activity adds no banner.
        setPref("remove_ads", true)
        open()
        assertEquals(0, binding.flBanner.childCount)
    }
}
