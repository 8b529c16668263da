/*
 * Edits one page and writes it to the database. initialize fills note from the passed page, or
 * keeps it blank; every click handler then changes note, and showLook redraws it. Three result
 * launchers bring in speech text and camera or gallery images, and the image names are kept in
 * note.images. saveNote copies both text fields into note, inserts or updates the row on the IO
 * dispatcher, and then starts SaveNoteSuspendLambda. The remaining handlers share the page,
 * capture it as an image, or forward clicks to MainActivity.
 */
package com.meldatro.apps.onepagenote.ui.main.note

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.databinding.NoteInputFragmentBinding
import base.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import com.meldatro.apps.onepagenote.ui.main.main.MainActivity
import common.utils.CommonUtils
import constants.BundleKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NoteData
import viewmodel.NoteViewModel
import java.io.File
import java.util.Date

/**
 * Editor of one page: a new page of the selected group, or the page handed in under
 * BundleKeys.NOTE_INFO. Its look (align, gravity, colour, min lines, ratio) and images are kept
 * in the page's NoteData fields.
 */
class NoteInputFragment : BaseFragment<NoteInputFragmentBinding, NoteViewModel>(
    R.layout.note_input, NoteViewModel::class
) {

    /**
     * The page as passed in. While it is null, saving inserts a new row; after an update it
     * becomes the saved note.
     */
    private var noteInfo: NoteData? = null
    /**
     * The working copy that every handler edits.
     */
    private var note = NoteData()
    private var unsavedState = 0

    /**
     * Registered as a field so it exists before the fragment starts, as registerForActivityResult
     * requires. Only the first recognition result is appended, and a cancelled or empty result
     * changes nothing.
     */
    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val text = it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (it.resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(text)) binding?.contentEdit?.append(text)
    }

    /**
     * TakePicturePreview returns a small bitmap, or null when the user backs out; the bitmap is
     * saved as JPEG at quality 90.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { saveImage { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) } }
    }

    /**
     * The picked content is copied unchanged into a file with a .jpg name; a null uri means
     * nothing was chosen.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { saveImage { out -> requireContext().contentResolver.openInputStream(it)?.use { input -> input.copyTo(out) } } }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Without this argument noteInfo stays null, so the page counts as new.
        noteInfo = arguments?.getParcelable(BundleKeys.NOTE_INFO, NoteData::class.java)
        // Fields are assigned on the clone, so noteInfo keeps its values until a save.
        note = noteInfo?.clone() ?: note
        setupToolbar(binding?.toolbar, binding?.titleText)
        binding?.titleEdit?.setText(note.title)
        binding?.contentEdit?.setText(note.content)
        // Applies the stored alignment, gravity, line count and colour before any click.
        showLook()
    }

    fun setUnsavedState(state: Int) {
        unsavedState = state
    }

    /** The edited page after it is saved; null for a new page. */
    fun getNoteInfo(): NoteData? = noteInfo

    fun saveNote(view: View) {
        // Both fields are read on the main thread, before the switch to IO.
        note.title = binding?.titleEdit?.text.toString()
        note.content = binding?.contentEdit?.text.toString()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // If the fragment has no context, getInstance(null) only returns a database that
                // is already open, and the null-safe calls then skip the write.
                val db = DatabaseManager.getInstance(context)
                if (noteInfo == null) {
                    // A new page goes into the selected group, or into group 0 when none is
                    // selected.
                    note.groupId = db?.groupInfoDao()?.getSelectedGroupId() ?: 0L
                    db?.noteInfoDao()?.insertNote(note)
                } else {
                    // Only updates set updateAt; noteInfo then points at the saved note, which is
                    // what getNoteInfo returns.
                    note.updateAt = Date()
                    db?.noteInfoDao()?.updateNote(note)
                    noteInfo = note
                }
            }
            // Launched after withContext returns, so it starts only once the write has finished.
            @Suppress("UNCHECKED_CAST")
            launch(block = SaveNoteSuspendLambda(this@NoteInputFragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun onAlignClick(view: View) {
        // indexOf gives 0 to 2 for the tapped button, or -1 for any other view, which showLook
        // draws as start.
        note.textHorizontalAlign = listOf<View?>(binding?.alignButton1, binding?.alignButton2, binding?.alignButton3).indexOf(view)
        showLook()
    }

    fun onGravityClick(view: View) {
        // mode keeps the vertical choice as text; for example, the second button stores "1", drawn
        // as centre-vertical.
        note.mode = listOf<View?>(binding?.gravityButton1, binding?.gravityButton2, binding?.gravityButton3).indexOf(view).toString()
        showLook()
    }

    fun onColorPickerClick(view: View) {
        val index = listOf<View?>(binding?.colorButton1, binding?.colorButton2, binding?.colorButton3, binding?.colorButton4, binding?.colorButton5).indexOf(view)
        // The button's position picks the colour string at the same position in note_colors.
        note.bgColor = Color.parseColor(resources.getStringArray(R.array.note_colors)[index])
        showLook()
    }

    fun onMinLinePickerClick(view: View) {
        MaterialDialog(requireContext()).show {
            listItems(R.array.min_line_options) { _, _, text ->
                note.minLineCount = text.toString().toInt()
                showLook()
            }
        }
    }

    fun showRatioPicker(view: View) {
        MaterialDialog(requireContext()).show {
            // ratio_values is read at the position tapped in ratio_options, so the two arrays must
            // stay in step; the look is not redrawn here.
            listItems(R.array.ratio_options) { _, index, _ ->
                note.noteRatio = resources.getIntArray(R.array.ratio_values)[index]
            }
        }
    }

    fun pasteFromClipboard(view: View) {
        // Null or empty clipboard text leaves the content as it is.
        val text = CommonUtils.getClipboardText(context)
        if (!TextUtils.isEmpty(text)) binding?.contentEdit?.append(text)
    }

    fun clearTexts(view: View) {
        binding?.titleEdit?.setText("")
        binding?.contentEdit?.setText("")
    }

    fun startSpeechRecognition(view: View) {
        speechLauncher.launch(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    fun showPhotoSourcePicker(view: View) {
        MaterialDialog(requireContext()).show {
            listItems(R.array.photo_sources) { _, index, _ ->
                if (index == 0) cameraLauncher.launch(null) else galleryLauncher.launch("image/*")
            }
        }
    }

    fun shareNoteText(view: View) {
        CommonUtils.shareText(context, noteText())
    }

    fun captureNoteImage(view: View) {
        // Captures only the content field; the with-title variant captures the whole card.
        binding?.contentEdit?.let { shareCapture(it) }
    }

    fun captureNoteImageWithTitle(view: View) {
        binding?.cardView?.let { shareCapture(it) }
    }

    fun onClickSetting(view: View) {
        (activity as MainActivity).onClickSetting(view)
    }

    fun onClickRemoveAds(view: View) {
        (activity as MainActivity).onClickRemoveAds(view)
    }

    private fun noteText(): String {
        val content = binding?.contentEdit?.text.toString()
        // The title alone when the content is empty; for example, "Shop" and "milk" give
        // "Shop\nmilk".
        return binding?.titleEdit?.text.toString() + if (TextUtils.isEmpty(content)) "" else "\n" + content
    }

    private fun shareCapture(view: View) {
        // The capture is shared with the app name as title and the page text alongside.
        CommonUtils.shareImage(context, CommonUtils.captureView(view), getString(R.string.app_name), noteText())
    }

    /** Copies a picked image to files/daily_memo and keeps its name with the page. */
    private fun saveImage(write: (java.io.OutputStream) -> Unit) {
        // mkdirs leaves an existing folder as it is.
        val dir = File(requireContext().filesDir, "daily_memo").apply { mkdirs() }
        // Only the bare name is kept; the folder is implied when the image is read back.
        val name = "${System.currentTimeMillis()}.jpg"
        // use closes the file even when write throws, and the name is added only after the write
        // returns.
        File(dir, name).outputStream().use(write)
        // The list changes only in memory and reaches the database with the next saveNote.
        note.images.add(name)
    }

    private fun showLook() {
        // Out-of-range indexes, such as -1 from an unknown view, fall back to start.
        val horizontal = listOf(Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END).getOrElse(note.textHorizontalAlign) { Gravity.START }
        // A null or non-numeric mode counts as 0, which is top.
        val vertical = listOf(Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM).getOrElse(note.mode?.toIntOrNull() ?: 0) { Gravity.TOP }
        binding?.titleEdit?.gravity = horizontal
        // The two flags are or-ed into one gravity, for example END or BOTTOM.
        binding?.contentEdit?.gravity = horizontal or vertical
        // A count of zero or less keeps the layout's own minLines, and a zero colour keeps the
        // card's own background.
        if (note.minLineCount > 0) binding?.contentEdit?.minLines = note.minLineCount
        if (note.bgColor != 0) binding?.cardView?.setCardBackgroundColor(note.bgColor)
    }
}
