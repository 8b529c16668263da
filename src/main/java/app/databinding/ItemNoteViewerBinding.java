/*
 * Wraps one viewer row: the note layout, which is also the root, its title and content texts, and
 * the container that receives images. inflate creates the row unattached and then hands it to
 * bind, which finds the three children by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.onepagenote.R;

/** View binding of item_note_viewer (the viewer's note row). */
public final class ItemNoteViewerBinding implements ViewBinding {
    /**
     * Serves both as the row's background target and as the root that getRoot returns.
     */
    public final LinearLayout noteLayout;
    public final TextView titleText;
    public final TextView contentText;
    public final LinearLayout imageLayout;

    private ItemNoteViewerBinding(LinearLayout noteLayout, TextView titleText, TextView contentText, LinearLayout imageLayout) {
        this.noteLayout = noteLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.imageLayout = imageLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return noteLayout;
    }

    public static ItemNoteViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_note_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNoteViewerBinding bind(View rootView) {
        // Missing children leave null fields because the lookups are unchecked, and the cast
        // requires a LinearLayout root.
        return new ItemNoteViewerBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.contentText),
            rootView.findViewById(R.id.imageLayout));
    }
}
