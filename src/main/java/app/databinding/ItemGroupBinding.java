/*
 * Wraps one drawer group row and exposes its drag handle, colour icon, name and count views.
 * inflate creates the row unattached and then calls bind, which finds the four children by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.onepagenote.R;

/** View binding of item_group (a group row of the drawer). */
public final class ItemGroupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView dragHandle;
    public final ImageView colorIv;
    public final TextView groupNameTv;
    public final TextView countTv;

    private ItemGroupBinding(LinearLayout rootView, ImageView dragHandle, ImageView colorIv, TextView groupNameTv, TextView countTv) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.colorIv = colorIv;
        this.groupNameTv = groupNameTv;
        this.countTv = countTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is always inflated unattached; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupBinding bind(View rootView) {
        // A child missing from the layout leaves its field null because nothing here checks the
        // lookups; the cast requires a LinearLayout root.
        return new ItemGroupBinding((LinearLayout) rootView, rootView.findViewById(R.id.dragHandle),
            rootView.findViewById(R.id.colorIv), rootView.findViewById(R.id.groupNameTv), rootView.findViewById(R.id.countTv));
    }
}
