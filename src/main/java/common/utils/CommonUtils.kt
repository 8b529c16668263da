/*
 * Stateless helpers for ad sizing, resource lookup, default shared preferences, the keyboard, the
 * clipboard, dates, sharing and bitmap capture. Most accept a nullable context and return a
 * default or do nothing when it is null. Image sharing runs captureView, then shareImage, then
 * insertImage: the view is drawn into a bitmap, the bitmap is written as a PNG into MediaStore,
 * and the resulting uri is sent through a share chooser.
 */
package common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.android.gms.ads.AdSize
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Small helpers shared by the screens. */
object CommonUtils {

    /** Anchored adaptive banner as wide as the screen. */
    fun getAdSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        // The width in dp is pixels divided by density, truncated; for example, 1080 px at density
        // 2.625 gives 411.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
    }

    /** String resource looked up by name; "" when there is none. */
    fun getResourceString(context: Context?, name: String): String {
        if (context == null) return ""
        // getIdentifier returns 0 when no string of that name exists.
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) "" else context.getString(id)
    }

    /**
     * Without a context, the system density is used. The product is truncated; for example, 1.5 dp
     * at density 3.0 gives 4.
     */
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density).toInt()

    /**
     * A null context returns def without touching the preferences.
     */
    fun getPrefBoolean(context: Context?, key: String, def: Boolean): Boolean =
        if (context == null) def else PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def)

    fun setPrefBoolean(context: Context, key: String, value: Boolean) {
        // apply writes to disk in the background, but the new value can be read at once through
        // the same preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }

    fun getPrefInt(context: Context?, key: String, def: Int): Int =
        if (context == null) def else PreferenceManager.getDefaultSharedPreferences(context).getInt(key, def)

    fun setPrefInt(context: Context, key: String, value: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()
    }

    /**
     * The elvis also covers a key whose stored value is null.
     */
    fun getStringPref(context: Context?, key: String, def: String): String =
        if (context == null) def else PreferenceManager.getDefaultSharedPreferences(context).getString(key, def) ?: def

    fun showKeyboard(context: Context, editText: EditText) {
        // The field is focused first so the keyboard has a target.
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Group name as shown in headers and rows. */
    fun getDisplayName(context: Context?, name: String?): CharSequence? = name

    /** First clipboard item as text, or null. */
    fun getClipboardText(context: Context?): String? {
        // A missing context or clipboard service gives null.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip
        if (clip == null || clip.itemCount == 0) return null
        // coerceToText also turns uri or intent items into text.
        return clip.getItemAt(0).coerceToText(context).toString()
    }

    fun formatDate(time: Long?, pattern: String?): String {
        // Either input null gives an empty result.
        if (time == null || pattern == null) return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    fun fromHtml(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun shareText(context: Context?, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the chooser.
        context?.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Draws the view into a new bitmap of its size. */
    fun captureView(view: View): Bitmap {
        // Each side is at least 1 px, because createBitmap rejects a zero size, as a view has
        // before layout.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Shares the bitmap (stored through MediaStore) with a title and text. */
    fun shareImage(context: Context?, bitmap: Bitmap, title: String, text: String) {
        if (context == null) return
        // Returns without sharing when the image could not be inserted.
        val uri = insertImage(context, bitmap) ?: return
        // The read grant lets the receiving app open the MediaStore uri.
        val intent = Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TITLE, title)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun saveBitmapToGallery(context: Context?, bitmap: Bitmap) {
        // The uri is not needed here, so it is dropped.
        if (context != null) insertImage(context, bitmap)
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    fun readStream(input: InputStream): String = input.bufferedReader().use { it.readText() }

    /** Writes the bitmap as a PNG into MediaStore images; returns its uri. */
    private fun insertImage(context: Context, bitmap: Bitmap): Uri? {
        val values = ContentValues()
        // The name carries the current milliseconds, as in note_<millis>.png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "note_" + System.currentTimeMillis() + ".png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // No uri means the insert failed, and nothing is written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // PNG is lossless, so the quality of 100 is ignored. A null stream leaves the entry empty,
        // but its uri is still returned.
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }
}
