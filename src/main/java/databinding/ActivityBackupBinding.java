/*
 * Ties the inflated activity_backup view tree to typed fields. The public constructor resolves the
 * views into a five-slot array through mapBindings, and the private one casts each slot to its
 * field. With no variables in the layout, the dirty flag only records whether the one pending
 * rebind has run: invalidateAll sets it and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.onepagenote.R;

/**
 * Binding of activity_backup as the data-binding compiler writes it for a layout with no variables:
 * the root is slot 0 and the views with ids fill slots 1 to 4.
 */
public class ActivityBackupBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot; views whose ids are not listed get no field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_tool_bar, 1);
        sViewsWithIds.put(R.id.ly_signin_main, 2);
        sViewsWithIds.put(R.id.ly_signout_main, 3);
        sViewsWithIds.put(R.id.fl_banner, 4);
    }

    @NonNull
    public final RelativeLayout flBanner;
    @NonNull
    public final Toolbar headerToolBar;
    @NonNull
    public final LinearLayout lySigninMain;
    @NonNull
    public final LinearLayout lySignoutMain;
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityBackupBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityBackupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.headerToolBar = (Toolbar) bindings[1];
        this.lySigninMain = (LinearLayout) bindings[2];
        this.lySignoutMain = (LinearLayout) bindings[3];
        this.flBanner = (RelativeLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 marks the pending rebind, and requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
