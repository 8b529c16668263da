package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.onepagenote.R;

/** View binding of item_font (a font row); the row is the TextView nameTv itself. */
public final class ItemFontBinding implements ViewBinding {
    public final TextView nameTv;

    private ItemFontBinding(TextView nameTv) {
        this.nameTv = nameTv;
    }

    @Override
    public TextView getRoot() {
        return nameTv;
    }

    public static ItemFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFontBinding bind(View rootView) {
        return new ItemFontBinding((TextView) rootView);
    }
}
