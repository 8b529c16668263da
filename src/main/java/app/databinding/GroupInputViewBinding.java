/*
 * Wraps an already inflated group-name dialog layout and exposes its name field and colour row as
 * typed fields. inflate builds the view tree and then calls bind. bind looks each required child
 * up by id and throws if one is absent, so callers never get a binding with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meldatro.apps.onepagenote.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding of res/layout/group_input_view.xml: the group-name dialog's name field and colour row.
public final class GroupInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final EditText groupNameEdit;

  private GroupInputViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colorLayout,
      @NonNull EditText groupNameEdit) {
    this.rootView = rootView;
    this.colorLayout = colorLayout;
    this.groupNameEdit = groupNameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.group_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view that was not found.
    missingId: {
      id = R.id.color_layout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.group_name_edit;
      EditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new GroupInputViewBinding((LinearLayout) rootView, colorLayout, groupNameEdit);
    }
    // The message names the missing view by its full resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
