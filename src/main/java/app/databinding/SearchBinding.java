/*
 * Binds the search screen layout, and its only effect on the views is linking the scroll arrow to
 * the recycler view. The constructor maps views into a 9-slot array, clears the marker tags and
 * calls invalidateAll. executeBindings does the linking when bit 0x4 is set. The fragment and view
 * model are stored when set but request no rebind, and no click listeners are created.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import common.utils.BindingAdapters;
import com.meldatro.apps.onepagenote.R;

public class SearchBinding extends SearchBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 come from these ids. Slots 0 and 1, contentLayout and scrollArrowView, are
        // the views whose tags the constructor clears, and 9 below is one more than the top slot.
        sViewsWithIds.put(2131361979, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(2131361895, 4);
        sViewsWithIds.put(2131361959, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.rootLayout, 8);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SearchBinding(  DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.onepagenote.view.ScrollArrowView) bindings[1]
            , (com.meldatro.apps.onepagenote.view.SearchView) bindings[7]
            , (com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar) bindings[6]
            );
        this.contentLayout.setTag(null);
        this.scrollArrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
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
    /**
     * Id 2 takes a SearchFragment and id 6 a NoteViewModel. Any other id returns false and stores
     * nothing, and a value of the wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.meldatro.apps.onepagenote.ui.main.search.SearchFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((viewmodel.NoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, which fits
     * executeBindings, whose work does not depend on the fragment.
     */
    public void setFragment(com.meldatro.apps.onepagenote.ui.main.search.SearchFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setViewModel(viewmodel.NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so only a pass that follows invalidateAll, which
     * sets bit 0x4, re-links the scroll arrow.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.bindScrollArrowToRecyclerView(this.scrollArrowView, this.recyclerView);
        }
    }
}
