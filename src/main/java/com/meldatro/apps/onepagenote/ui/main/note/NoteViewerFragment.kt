/*
 * Shows a single note in a RecyclerView and lets the user copy it, share it as text or as an
 * image, save it to the gallery, edit it or delete it. The note comes from the fragment arguments
 * in initialize, and refreshList hands it to the view model together with the adapter's item list.
 * Edits come back under "REQUEST_NOTE_VIEWER_EDIT" and replace noteData before a refresh. Deleting
 * and pressing back both report to "REQUEST_NOTE_VIEWER", with RESULT_OK or RESULT_CANCELED.
 * resultState keeps the two paths apart.
 */
package com.meldatro.apps.onepagenote.ui.main.note

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.manager.NotepadManager
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import common.utils.CommonUtils
import logging.Blog
import constants.BundleKeys
import app.databinding.NoteViewerBindingBase
import app.ui.note.NoteViewerViewHolder
import decoration.SpaceItemDecoration
import tracker.ActivityTracker
import model.NoteData
import base.BaseFragment
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import viewmodel.NoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteViewerFragment : BaseFragment<NoteViewerBindingBase, NoteViewModel>(
    R.layout.note_viewer, NoteViewModel::class
) {

    /**
     * Starts at 0 and becomes 1 only in deleteNote, on the main thread. While it is 1 the back
     * callback sends nothing and does not navigate.
     */
    private var resultState: Int = 0
    /**
     * The note on screen. It is null when there are no arguments or the parcel is not a NoteData,
     * and the text builders then fall back to an empty title.
     */
    private var noteData: NoteData? = null

    /**
     * Created lazily on first use in setupRecyclerView or refreshList. Glide is bound to this
     * fragment, so image loads follow its lifecycle.
     */
    private val noteAdapter by lazy {
        CustomMultiItemAdapter(viewModel, Glide.with(this@NoteViewerFragment))
    }

    /**
     * 삭제되지 않은 경우 결과 코드 0을 전달하고 이전 화면으로 돌아간다.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from construction, so a back press is consumed even when
        // resultState is 1. In that case nothing happens.
        override fun handleOnBackPressed() {
            Blog.log("onBackPressedCallback")
            if (resultState == 0) {
                //업데이트 된게 없으면
                val bundle = Bundle()
                bundle.putInt(BundleKeys.RESULT, Activity.RESULT_CANCELED)
                setFragmentResult("REQUEST_NOTE_VIEWER", bundle)
                findNavController().popBackStack()
            }
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        arguments?.let { args ->
            val noteKey = BundleKeys.NOTE_INFO
            // API 33 and later use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, so a value of the wrong type gives null instead of throwing.
            noteData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(noteKey, NoteData::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(noteKey) as? NoteData
            }
        }
        setupPending()
        setupDefaults()
        setupMenu()
        initView()
    }

    private fun initView() {
        setupToolbar(binding?.toolbar, binding?.titleView)
        binding?.toolbar?.elevation = 0F

        // The preference defaults to false, so the banner is shown unless "remove_ads" has been
        // stored as true.
        if (!CommonUtils.getPrefBoolean(context, "remove_ads", false)) {
            loadBannerAd()
        }

        // Any result set under this key goes to onNoteResult, which acts only on RESULT_OK
        // bundles.
        setFragmentResultListener("REQUEST_NOTE_VIEWER_EDIT") { requestKey, bundle ->
            /**
             * 데이터를 수정하고 결과를 가져오면 노트 내용으로 레이아웃을 설정한다.
             */
            onNoteResult(requestKey, bundle)
        }

        setupRecyclerView()
        // Runs after setupRecyclerView, so the adapter is already attached when it is notified.
        refreshList()
    }

    private fun setupMenu() {

    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            adapter = noteAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            stopScroll()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The first visible position drives the scroll arrow. At 0 it is hidden, and
                    // at 1 or more it is shown. NO_POSITION, which is -1 and occurs when nothing
                    // is laid out, returns early and leaves the arrow as it was.
                    val pos =
                        (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (pos == RecyclerView.NO_POSITION) return

                    if (pos == 0) {
                        binding?.scrollArrowView?.setVisibleArrow(View.GONE)

                    } else if (pos > 0) {
                        binding?.scrollArrowView?.setVisibleArrow(View.VISIBLE)

                    }
                }
            })

            // Puts 16dp between vertical items and 16dp of padding on every side of the list, each
            // converted to pixels for the current density.
            val decoration = SpaceItemDecoration(
                LinearLayoutManager.VERTICAL,
                CommonUtils.dpToPx(context, 16f)
            )
            decoration.setPadding(
                this,
                CommonUtils.dpToPx(context, 16f),
                CommonUtils.dpToPx(context, 16f),
                CommonUtils.dpToPx(context, 16f),
                CommonUtils.dpToPx(context, 16f)
            )
            addItemDecoration(decoration)
        }

        binding?.swipeRefreshLayout?.setColorSchemeResources(R.color.design_default_color_secondary)
        // A pull-to-refresh reloads the list through onRefresh.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun setupPending() {

    }

    private fun setupDefaults() {

    }

    fun refreshList() {
        // The view model gets the adapter's own item list. Any change it makes there is only drawn
        // after notifyDataSetChanged, because no per-item change is reported.
        viewModel.loadNotes(noteAdapter.items, noteData)
        noteAdapter.notifyDataSetChanged()
    }

    private fun loadBannerAd() {
        // With no context, for example when detached, no ad view is created.
        context?.let { context ->
            binding?.rootLayout?.removeAllViews()
            val adView = AdView(context).apply {
                adListener = object : AdListener() {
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
                // The ad size is taken from the activity, and the unit id is set before loadAd is
                // called below.
                setAdSize(CommonUtils.getAdSize(requireActivity()))
                // The ad unit id is read from the string resource of this name.
                adUnitId =
                    CommonUtils.getResourceString(context, "admob_banner_ad_unitId")
            }

            // The banner fills the width, takes its own height and is centered in the container,
            // which is cleared just before.
            val adLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

            binding?.rootLayout?.addView(adView, adLayoutParams)

            /**
             * 애드몹 광고 요청
             */
            val adRequest = AdRequest.Builder().build()
            // Loading starts only after the view has been added to the layout. The listener above
            // only logs each ad event.
            adView.loadAd(adRequest)
        }
    }

    /**
     * 노트 수정하러 가기
     */
    fun openEditor(note: NoteData?) {
        // A null note still navigates, with empty arguments.
        val args = Bundle()
        note?.let {
            args.putParcelable(BundleKeys.NOTE_INFO, it)
        }
        findNavController().navigate(R.id.action_note_viewer_to_note_editor, args)
    }

    fun onClick(v: View) {
        // Views are matched by identity against the binding. A click on any other view does
        // nothing.
        if (v == binding?.buttonFloating) {
            context?.let { context ->
                MaterialDialog(context).show {
                    listItems(
                        res = R.array.matter_note_options
                    ) { dialog, index, text ->
                        Blog.log("index : %d, text : %s", index, text)
                        // Options map by list index: 0 copies text, 1 shares an image and 2 saves
                        // an image. Any other index is ignored.
                        when (index) {
                            0 -> {
                                copyNoteText()
                            }

                            1 -> {
                                shareNoteImage()

                            }

                            2 -> {
                                saveNoteImage()

                            }
                        }
                    }
                }
            }

        } else if (v == binding?.leftButton) {
            context?.let { context ->
                MaterialDialog(context).show {
                    message(R.string.delete_msg)
                    // The note is deleted only when the user confirms; cancel just closes the
                    // dialog.
                    positiveButton(android.R.string.ok) { deleteNote() }
                    negativeButton(android.R.string.cancel)
                }
            }

        } else if (v == binding?.rightButton) {
            openEditor(noteData)

        } else if (v == binding?.topButton) {
            // Builds the title, then a newline and the content only when the content is non-empty.
            // For example, title "A" and content "B" give "A\nB", and a null or empty content
            // gives "A".
            val text = StringBuffer(noteData?.title.orEmpty())
            val content = noteData?.content
            if (!TextUtils.isEmpty(content)) {
                text.append("\n")
                text.append(content)
            }

            CommonUtils.shareText(context, text.toString())
            CommonUtils.showToast(context, getString(R.string.share_noti))

        } else if (v == binding?.bottomButton) {
            // Same text as the top button. After sharing and the toast, the activity that
            // ActivityTracker reports as current is finished.
            val text = StringBuffer(noteData?.title.orEmpty())
            val content = noteData?.content
            if (!TextUtils.isEmpty(content)) {
                text.append("\n")
                text.append(content)
            }

            CommonUtils.shareText(context, text.toString())
            CommonUtils.showToast(context, getString(R.string.share_noti))

            /**
             * 현재 액티비티를 닫는다.
             */
            ActivityTracker.getCurrent()?.finish()
        }
    }

    private fun onRefresh() {
        // The spinner is cleared at once, because refreshList runs synchronously on this thread.
        binding?.swipeRefreshLayout?.isRefreshing = false
        refreshList()
    }

    /**
     * 수정된 노트 결과를 반영한다.
     */
    private fun onNoteResult(requestKey: String, data: Bundle) {
        // noteData is replaced only when the bundle has a RESULT of RESULT_OK and also carries
        // NOTE_INFO. Any other bundle leaves the note unchanged.
        if (data.containsKey(BundleKeys.RESULT)) {
            if (data.getInt(BundleKeys.RESULT) == Activity.RESULT_OK) {
                // With a delay of 0 the update is queued on the main looper, so it runs after the
                // current message completes and not inside the listener call.
                Handler(Looper.getMainLooper()).postDelayed({
                    val resultKey = BundleKeys.NOTE_INFO

                    if (data.containsKey(resultKey)) {
                        noteData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelable(resultKey, NoteData::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelable(resultKey) as? NoteData
                        }

                        refreshList()
                    }
                }, 0)
            }
        }
    }

    /**
     * 이미지로 공유하기
     */
    fun shareNoteImage() {
        // Posting waits for the content layout's pending layout pass. Only the view holder at
        // adapter position 0 is captured, and if it is not a NoteViewerViewHolder nothing is
        // shared.
        binding?.contentLayout?.post {
            // Only the holder currently bound at adapter position 0 is looked up. If it is not
            // laid out, holder is null and nothing happens.
            val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(0)
            if (holder is NoteViewerViewHolder) {
                // The bitmap is a capture of the holder's noteLayout, and the shared text follows
                // the same title-and-content rule as the buttons.
                val bitmap = CommonUtils.captureView(holder.binding?.noteLayout!!)
                val title = noteData?.title
                val content = noteData?.content

                val text = StringBuffer(title.orEmpty())
                if (!TextUtils.isEmpty(content)) {
                    text.append("\n")
                    text.append(content)
                }

                CommonUtils.shareImage(
                    context,
                    bitmap,
                    getString(R.string.app_name),
                    text.toString()
                )
            }
        }
    }

    /**
     * 클립보드 복사
     */
    fun copyNoteText() {
        context?.let { context ->
            val title = noteData?.title
            val content = noteData?.content

            // Same concatenation rule as the share buttons. The app name is used as the clipboard
            // label.
            val text = StringBuffer(title.orEmpty())
            if (!TextUtils.isEmpty(content)) {
                text.append("\n")
                text.append(content)
            }

            CommonUtils.copyToClipboard(context, getString(R.string.app_name), text.toString())
        }
    }

    /**
     * 갤러리 저장
     */
    fun saveNoteImage() {
        // Same capture rule as shareNoteImage: nothing is saved or toasted unless position 0 is
        // bound to a NoteViewerViewHolder.
        binding?.contentLayout?.post {
            val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(0)
            if (holder is NoteViewerViewHolder) {
                val bitmap = CommonUtils.captureView(holder.binding?.noteLayout!!)
                // The confirmation toast appears only on this branch, right after
                // saveBitmapToGallery returns.
                CommonUtils.saveBitmapToGallery(context, bitmap)

                CommonUtils.showToast(context, getString(R.string.save_ok))
            }
        }
    }

    /**
     * 노트 삭제
     */
    fun deleteNote() {
        // The database delete and the image file removal run on IO. Posting the result and
        // navigating switch back to Main, unless the fragment was destroyed meanwhile, which
        // cancels the rest. If the fragment has no context by then, nothing is deleted.
        lifecycleScope.launch(Dispatchers.IO) {
            val context = context
            context?.let { context ->
                DatabaseManager.getInstance(context)?.noteInfoDao()?.deleteNote(noteData!!)
                NotepadManager.INSTANCE.deleteNoteImageFiles(context, noteData)

                // 삭제 결과를 전달하고 이전 화면으로 돌아간다.
                withContext(Dispatchers.Main) {
                    // Set before the result is sent, so a later back press cannot also report
                    // RESULT_CANCELED.
                    resultState = 1
                    val bundle = Bundle()
                    // A plain back press sends RESULT_CANCELED, so the listener can tell a deletion
                    // from a return.
                    bundle.putInt(BundleKeys.RESULT, Activity.RESULT_OK)
                    // Same request key that handleOnBackPressed uses, so whoever listens on
                    // "REQUEST_NOTE_VIEWER" receives exactly one of the two results.
                    setFragmentResult("REQUEST_NOTE_VIEWER", bundle)
                    findNavController().popBackStack()
                }
            }
        }
    }
}
