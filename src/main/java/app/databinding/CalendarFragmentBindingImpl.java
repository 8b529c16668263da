/*
 * Resolves the calendar layout's views into an 11-slot array, hands them to
 * CalendarFragmentBinding, and uses a dirty-flag word to decide when to call
 * BindingAdapters.bindScrollArrowToScrollView. The first constructor calls mapBindings and chains
 * to the second. The second casts each slot, clears the tags on slots 0 and 1, and then calls
 * invalidateAll. invalidateAll sets bit 0x4 and requests a rebind; executeBindings later takes and
 * clears the flags under the lock and does its work only when that bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.meldatro.apps.onepagenote.R;
import com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar;
import com.meldatro.apps.onepagenote.ui.main.main.CalendarFragment;
import com.meldatro.apps.onepagenote.view.ScrollArrowView;
import com.kizitonwose.calendar.view.CalendarView;

import common.utils.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import viewmodel.NoteViewModel;

public class CalendarFragmentBindingImpl extends CalendarFragmentBinding  {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(2131362437, 5);
        sViewsWithIds.put(2131361935, 6);
        sViewsWithIds.put(R.id.calendarView, 7);
        sViewsWithIds.put(R.id.monthText, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.rootLayout, 10);
    }

    public CalendarFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: sViewsWithIds fills slots 2 to 10 by view id, and slots 0 and 1
        // are filled from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public CalendarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (CalendarView) bindings[7]
            , (KRecyclerView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ScrollArrowView) bindings[1]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (CustomToolbar) bindings[2]
            , (TextView) bindings[3]
            );
        // containerLayout (slot 0) and scrollArrow (slot 1) are the two views not listed in
        // sViewsWithIds; their tags are cleared once they have been read.
        this.containerLayout.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits, including the all-ones initial field value, with
                // 0x4 alone, the only bit executeBindings tests.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 stores a CalendarFragment and id 6 a NoteViewModel. Any other id returns false, and
        // a value of the wrong type for 2 or 6 throws ClassCastException at the cast.
        if (2 == variableId) {
            setFragment((CalendarFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((NoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable CalendarFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the same lock that invalidateAll and
        // hasPendingBindings use, so a bit set while binding runs survives for the next pass.
        // Example: after construction the flags are 0x4, 0x4 & 0x4 is nonzero, the arrow is bound,
        // and the flags end at 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                BindingAdapters.bindScrollArrowToScrollView(this.scrollArrow, this.nestedScrollView);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
