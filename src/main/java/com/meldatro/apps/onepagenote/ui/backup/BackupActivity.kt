/*
 * Backs up and restores the app's database files (dailymemo.db with its -shm and -wal companions)
 * to the Drive appDataFolder of the signed-in Google account. The backup and restore buttons first
 * check for a signed-in account. With none, they launch sign-in through a dedicated result
 * launcher whose success continues into startGoogleDriveUpload or startGoogleDriveDownload. Each
 * transfer runs on an IO coroutine, builds its own Drive client, shows the loading screen and
 * closes it on the main thread. When Drive asks for consent, the consent screen starts with 9003
 * or 9004, and onActivityResult restarts the transfer once it is granted.
 */
package com.meldatro.apps.onepagenote.ui.backup

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.FileContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import common.utils.CommonUtils
import databinding.ActivityBackupBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Blog
import objects.ObjectUtils
import support.ResultHolder
import util.ActivityUtil
import viewmodel.NoteViewModel
import com.google.api.services.drive.model.File as DriveFile

/**
 * The binding and view model types are passed to BaseActivity. initView runs the setup chain, and
 * initData does nothing here.
 */
class BackupActivity : BaseActivity<ActivityBackupBinding, NoteViewModel>(
    R.layout.activity_backup, NoteViewModel::class) {

    /**
     * Set by configureSignIn during initView. startSignInIntent dereferences it with !!, so it
     * must be set before any sign-in intent starts, and signOut does nothing while it is null.
     */
    private var signInClient: GoogleSignInClient? = null

    /**
     * Chooses how leaving the screen ends: 1 makes the back handling return result code 6 to the
     * caller before finishing, and any other value just finishes.
     */
    private var exitMode = 0

    /**
     * Registered in initView with this activity as owner. It is also called directly for the
     * toolbar home button, so both exits share the same result handling.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (exitMode == 1) {
                val intent = Intent()
                setResult(6, intent)
                finish()
            } else finish()
        }
    }

    // Sign-in result that continues with the backup upload
    val backupSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Blog.log("구글 로그인 registerForActivityResult")
            val data = result.data
            Blog.log("activityResult.resultCode : " + result.resultCode)
            // A cancelled or failed sign-in stops here: no account is read, the layout is left as
            // it was and no upload starts.
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            // The sign-in result is read first; the transfer then runs with the signed-in account.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
            // The upload is gated on getLastSignedInAccount, not on the task's own result.
            if (GoogleSignIn.getLastSignedInAccount(this@BackupActivity) != null) startGoogleDriveUpload()
        }

    // Sign-in result that continues with the restore download
    val restoreSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Blog.log("구글 로그인 registerForActivityResult")
            val data = result.data
            Blog.log("activityResult.resultCode : " + result.resultCode)
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
            // Same gate as the backup launcher, but a signed-in account continues into the restore
            // download.
            if (GoogleSignIn.getLastSignedInAccount(this@BackupActivity) != null) startGoogleDriveDownload()
        }

    /**
     * The back callback is added before the screen is set up. setupScreen then configures sign-in,
     * which both launchers and the click handlers depend on.
     */
    override fun initView(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setupObservers()
        setupListeners()
        setupPlaceholder()
        setupScreen()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun setupObservers() {
    }
    private fun setupListeners() {
    }
    private fun setupPlaceholder() {
    }

    /**
     * Rebuilds the banner from scratch: removing the existing views first keeps repeated calls
     * from stacking banners in flBanner. The ad size comes from CommonUtils, and the unit id comes
     * from a string resource looked up by name.
     */
    private fun loadBannerAd() {
        getBinding()!!.flBanner.removeAllViews()

        val adView = AdView(this)
        adView.setAdListener(BannerAdListener())
        adView.setAdSize(CommonUtils.getAdSize(this))
        adView.setAdUnitId(CommonUtils.getResourceString(this, "admob_banner_ad_unitId"))
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        getBinding()!!.flBanner.addView(adView, params)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun setupScreen() {
        setupToolbar()


        //google signin
        configureSignIn()

        // The banner is skipped when the remove_ads preference is true. It defaults to false, so
        // ads load unless the flag was saved.
        if (!CommonUtils.getPrefBoolean(this, "remove_ads", false)) {
            loadBannerAd()
        }
    }


    //구글 드라이브 다운로드 부분
    fun startGoogleDriveDownload() {
        Blog.log("googleDriveDownload")
        // Opens the loading screen under the key "loading". It is closed on the main thread when
        // the transfer ends or fails.
        ActivityUtil.gotoActivity(this, "loading", 2)

        // The Drive client and the file work run on an IO coroutine, and each UI call inside
        // switches back to Dispatchers.Main.
        CoroutineScope(Dispatchers.IO).launch {
            val account = GoogleSignIn.getLastSignedInAccount(this@BackupActivity)
            // The credential asks for the drive.file and drive.appdata scopes. The appdata scope
            // gives access to the hidden appDataFolder space where the backups are kept.
            val credential = GoogleAccountCredential.usingOAuth2(
                this@BackupActivity,
                listOf("https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata")
            )
            credential.setSelectedAccount(account?.account)

            val googleDriveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential)
                .setApplicationName(getString(R.string.app_name)).withRootUrl().build()

            val databasePath: String?

            val databasePathShm: String?
            val databasePathWal: String?
            val databaseParentPath: String?



            //디비 파일 위치 읽기
            databasePath = this@BackupActivity.getDatabasePath("dailymemo.db")?.absolutePath

            // The -shm and -wal paths are resolved alongside the main file, since all three are
            // handled together during restore.
            databasePathShm = this@BackupActivity.getDatabasePath("dailymemo.db-shm")?.absolutePath
            databasePathWal = this@BackupActivity.getDatabasePath("dailymemo.db-wal")?.absolutePath

            val fileParent = File(databasePath)
            databaseParentPath = fileParent.parent


            Blog.log("parentPath : "+databaseParentPath)


            try {

                // Stays null if the list call is skipped, and orEmpty below turns that into an
                // empty list.
                var fileList: MutableList<DriveFile>? = null

                //원격에서 db 읽기
                googleDriveService?.files()?.list()?.setSpaces("appDataFolder")
                    ?.setFields("nextPageToken, files(id, name, createdTime)")
                    ?.setPageSize(3)
                    ?.let {
                        // One request is made with a page size of 3, so only the first page, at
                        // most three entries, is read.
                        fileList = it.execute().also(ResultHolder::hold).files
                    }

                // The newest copy of each file; a list without files, or without a database copy,
                // leaves nothing to restore.
                val backups = fileList.orEmpty().sortedBy { it.createdTime?.value }.associateBy { it.name }
                // sortedBy puts the older createdTime first, and associateBy keeps the last entry
                // for each name. With two dailymemo.db copies created at 100 and 200, the map
                // holds the one at 200. An entry with no createdTime sorts first and loses.
                if (backups["dailymemo.db"] != null) {
                    // Closed first; the next DatabaseManager.getInstance opens the restored file.
                    DatabaseManager.close()
                    // Each of the three local files is either overwritten from its Drive copy or
                    // deleted, so the local set matches the backup set. The parent directory is
                    // created first in case the databases folder is not there yet, and a null path
                    // throws at path!! into the general catch.
                    for (path in listOf(databasePath, databasePathShm, databasePathWal)) {
                        val local = File(path!!)
                        local.parentFile?.mkdirs()
                        // A local -shm/-wal with no copy would not belong to the restored database.
                        val backup = backups[local.name]
                        if (backup == null) local.delete()
                        else FileOutputStream(local).use { googleDriveService.files().get(backup.id).executeMediaAndDownloadTo(it) }
                    }
                }

                // Reached only after every file is written, so the loading screen stays up for the
                // whole download.
                withContext(Dispatchers.Main) {
                    ActivityUtil.closeActivity("loading")
                }

            } catch (e: UserRecoverableAuthIOException) {

                //UserRecoverableAuthIOException
                Blog.log("## UserRecoverableAuthIOException")
                e.printStackTrace()

                withContext(Dispatchers.Main) {
                    // Drive needs the user's consent. Its intent starts with 9004 so that
                    // onActivityResult can restart the restore once consent is granted, and the
                    // loading screen closes in the meantime.
                    startActivityForResult(e.intent, 9004)
                    ActivityUtil.closeActivity("loading")
                }

            } catch (e: Exception) {
                // Any other failure only closes the loading screen, with no message. Files written
                // before the failure stay as they were written.
                e.printStackTrace()

                withContext(Dispatchers.Main) {
                    ActivityUtil.closeActivity("loading")
                }
            }

        }
    }

    //구글 드라이브 업로드 부분
    fun startGoogleDriveUpload() {
        Blog.log("googleDriveUpload")
        // Same loading screen as the restore, closed in each branch below.
        ActivityUtil.gotoActivity(this, "loading", 2)

        CoroutineScope(Dispatchers.IO).launch {

            val account = GoogleSignIn.getLastSignedInAccount(this@BackupActivity)
            val credential = GoogleAccountCredential.usingOAuth2(
                this@BackupActivity,
                listOf("https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata")
            )
            credential.setSelectedAccount(account?.account)

            val googleDriveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential)
                .setApplicationName(getString(R.string.app_name)).withRootUrl().build()


            //디비 파일 위치 읽기
            val databasePath: String? = this@BackupActivity.getDatabasePath("dailymemo.db")?.absolutePath
            Blog.log("databasePath : "+databasePath)



            // Each of the three files gets metadata that names it and places it in appDataFolder,
            // paired with a FileContent over its local path. All pairs are built before any
            // network call.
            val fileMetadata_db = DriveFile()
            fileMetadata_db.setParents(Collections.singletonList("appDataFolder"))
            fileMetadata_db.setName("dailymemo.db")

            val filePath_db: java.io.File = File(databasePath)
            val mediaContent_db = FileContent("", filePath_db)


            //디비 파일 위치 읽기
            val databasePathShm: String? = this@BackupActivity.getDatabasePath("dailymemo.db-shm")?.absolutePath
            Blog.log("databasePathShm : "+databasePathShm)

            val fileMetadata_db_shm = DriveFile()
            fileMetadata_db_shm.setParents(Collections.singletonList("appDataFolder"))
            fileMetadata_db_shm.setName("dailymemo.db-shm")

            val filePath_db_shm: java.io.File = File(databasePathShm)
            val mediaContent_db_shm = FileContent("", filePath_db_shm)

            //디비 파일 위치 읽기
            val databasePathWal: String? = this@BackupActivity.getDatabasePath("dailymemo.db-wal")?.absolutePath
            Blog.log("databasePathWal : "+databasePathWal)

            val fileMetadata_db_wal = DriveFile()
            fileMetadata_db_wal.setParents(Collections.singletonList("appDataFolder"))
            fileMetadata_db_wal.setName("dailymemo.db-wal")

            val filePath_db_wal: java.io.File = File(databasePathWal)
            val mediaContent_db_wal = FileContent("", filePath_db_wal)


            // Snapshot of the remote copies taken before any upload. Copies created in this run
            // are not in it, so they are not deleted below.
            var fileList: MutableList<DriveFile>? = null


            try {

                googleDriveService?.files()?.list()?.setSpaces("appDataFolder")
                    ?.setFields("nextPageToken, files(id, name, createdTime)")
                    ?.setPageSize(3)
                    ?.let {
                        fileList = it.execute().also(ResultHolder::hold).files
                    }

                // Each file that exists goes up; then its older copies are deleted.
                for ((metadata, media) in listOf(fileMetadata_db to mediaContent_db,
                        fileMetadata_db_shm to mediaContent_db_shm, fileMetadata_db_wal to mediaContent_db_wal)) {
                    // A local file that does not exist is skipped, and its remote copies are
                    // neither replaced nor deleted.
                    if (!media.file.exists()) continue
                    // The new copy is created before the old ones are deleted, so a failure
                    // between the two leaves extra copies rather than none. Restore then picks the
                    // newest by createdTime.
                    googleDriveService.files().create(metadata, media).execute()
                    // For example, with listed copies d1 and d2 of dailymemo.db, the new copy d3
                    // is created, then d1 and d2 are deleted, leaving only d3.
                    fileList.orEmpty().filter { it.name == metadata.name }.forEach { googleDriveService.files().delete(it.id).execute() }
                }

                withContext(Dispatchers.Main) {
                    ActivityUtil.closeActivity("loading")
                }

            } catch (e: UserRecoverableAuthIOException) {

                //UserRecoverableAuthIOException
                Blog.log("## UserRecoverableAuthIOException")
                e.printStackTrace()

                withContext(Dispatchers.Main) {
                    // Started with 9003 so that onActivityResult restarts the upload after
                    // consent.
                    startActivityForResult(e.intent, 9003)
                    ActivityUtil.closeActivity("loading")
                }

            } catch (e: Exception) {
                // Other failures close the loading screen and show the backup_failed toast.
                e.printStackTrace()

                withContext(Dispatchers.Main) {
                    ActivityUtil.closeActivity("loading")
                    CommonUtils.showToast(this@BackupActivity, getString(R.string.backup_failed))
                }
            }

        }
    }

    // The root URL pref "drive_root_url" points Drive at another server (a local one); unset, Drive's own.
    private fun Drive.Builder.withRootUrl(): Drive.Builder = apply {
        val rootUrl = CommonUtils.getStringPref(this@BackupActivity, "drive_root_url", "")
        if (rootUrl.isNotEmpty()) setRootUrl(rootUrl)
    }

    /**
     * Acts only once configureSignIn has created the client. The layout is refreshed from
     * getLastSignedInAccount right after signOut is called, without waiting for its task.
     */
    fun signOut() {
        if (signInClient != null) {
            signInClient?.signOut()
            updateSignInUi(GoogleSignIn.getLastSignedInAccount(this))
        }
    }

    /**
     * Reads the finished sign-in task. getResult rethrows a failure as ApiException, which is
     * caught and shown as the signed-out layout.
     */
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        Blog.log("handleSignInResult")

        try {
            val account = completedTask.getResult(ApiException::class.java)

            // Signed in successfully, show authenticated UI.
            updateSignInUi(account)

        } catch (e: ApiException) {
            Blog.log("signInResult:failed code=" + e.statusCode)

            updateSignInUi(null)
        }
    }

    fun configureSignIn() {
        // The options request the email on top of the default sign-in. Drive access is asked for
        // through the credential and its consent screen, not here.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        signInClient = GoogleSignIn.getClient(this, gso)
        // Shows the layout that matches the account already cached on the device.
        updateSignInUi(GoogleSignIn.getLastSignedInAccount(this))
    }

    /**
     * Shows the toolbar without its title and with the up arrow, which onOptionsItemSelected
     * routes to the back handling.
     */
    fun setupToolbar() {
        this.setSupportActionBar(getBinding()!!.headerToolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }


    fun startSignInIntent(launcher: ActivityResultLauncher<Intent>? = null) {
        // The backup and restore buttons pass their launcher, whose result goes on to the
        // transfer; the sign-in button's result ends in onActivityResult (9001).
        if (launcher != null) launcher.launch(signInClient?.signInIntent!!)
        else startActivityForResult(signInClient?.signInIntent!!, 9001)
    }

    /**
     * Chooses between two layouts: lySignoutMain shows for a non-empty account and lySigninMain
     * otherwise. The logged fields do not affect the choice.
     */
    fun updateSignInUi(account: GoogleSignInAccount?) {
        Blog.log("updateUI")

        Blog.log("account id : "+account?.id)
        Blog.log("account idToken : "+account?.idToken)
        Blog.log("account email : "+account?.email)
        Blog.log("account account name : "+account?.account?.name)


        if (!ObjectUtils.isEmpty(account)) {
            getBinding()!!.lySigninMain.visibility = View.GONE
            getBinding()!!.lySignoutMain.visibility = View.VISIBLE
        } else {
            getBinding()!!.lySigninMain.visibility = View.VISIBLE
            getBinding()!!.lySignoutMain.visibility = View.GONE
        }
    }

    /**
     * Returns true once home is handled, and every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                //toolbar의 back키 눌렀을 때 동작
                backPressCallback.handleOnBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on each return to the screen, so a sign-in or sign-out made elsewhere shows up here.
     */
    override fun onStart() {
        super.onStart()
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        updateSignInUi(GoogleSignIn.getLastSignedInAccount(this))
    }

    /**
     * Sign-in without a launcher, so its result comes back through onActivityResult as 9001 and
     * only updates the layout.
     */
    fun onClickGoogleSignIn(v: View) {
        startSignInIntent()
    }

    fun onClickGoogleSignOut(v: View) {
        signOut()
    }

    /**
     * When signed out, this starts sign-in and the restore follows it. When signed in, the
     * download starts right away.
     */
    fun onClickRestoreGoogleSignCheck(v: View) {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (ObjectUtils.isEmpty(account)) {
            // Not signed in
            Blog.log("account x")
            startSignInIntent(restoreSignInLauncher)
        } else {
            // Already signed in
            Blog.log("account o")
            startGoogleDriveDownload()
        }
    }

    /**
     * Backup counterpart of the restore check: when signed out it starts sign-in through
     * backupSignInLauncher, and when signed in it uploads at once.
     */
    fun onClickBackupGoogleSignCheck(v: View) {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (ObjectUtils.isEmpty(account)) {
            // Not signed in
            Blog.log("account x")
            startSignInIntent(backupSignInLauncher)
        } else {
            // Already signed in
            Blog.log("account o")
            startGoogleDriveUpload()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 9001 is the sign-in result: it is read and the layout refreshed. 9003 and 9004 come back
        // from Drive's consent screen and, once granted, start the backup or restore again. Any
        // other code goes to the superclass.
        when(requestCode) {
            9001 -> {

                Blog.log("구글 로그인 Request Code : " + resultCode)
                // A cancelled sign-in leaves the layout as it was.
                if (resultCode == RESULT_OK)
                {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    handleSignInResult(task)
                }

            }
            9003 -> {

                Blog.log("구글 로그인 backup Request Code")
                if (resultCode == RESULT_OK)
                {
                    startGoogleDriveUpload()
                }

            }
            9004 -> {

                Blog.log("구글 로그인 restore Request Code")
                if (resultCode == RESULT_OK)
                {
                    startGoogleDriveDownload()
                }

            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
