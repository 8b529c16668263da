/*
 * Binds a note viewer screen's five buttons to a fragment's single onClick handler and links its
 * scroll arrow to the recycler view. The constructor maps views into a 13-slot array, creates
 * ClickListener objects numbered 1 to 5 and calls invalidateAll. The 0x4 bit that invalidateAll
 * sets makes executeBindings attach the listeners. Clicks read mFragment at click time and are
 * dropped while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import callback.ClickListener;
import common.utils.BindingAdapters;
import com.meldatro.apps.onepagenote.R;

public class NoteViewerBinding extends NoteViewerBindingBase implements ClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 7 to 12. Slots 0 to 6 are read by index in the constructor, and
        // 13 in mapBindings below is one more than the top slot, 12.
        sViewsWithIds.put(2131361979, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.rootLayout, 12);
    }
    // listeners
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    // dirty flag
    public long mDirtyFlags = -1L;

    public NoteViewerBinding(  DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public NoteViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields. Arguments reach superclass parameters by position, so each
        // cast must match the parameter it lands on: ImageButton for slots 3 and 4, and
        // AppCompatImageButton for slots 1, 2 and 5.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.onepagenote.view.ScrollArrowView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Drops the tag mapBindings used to find each of these views.
        this.topButton.setTag(null);
        this.bottomButton.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollArrowView.setTag(null);
        this.buttonFloating.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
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
     * Same routing as the input screen's binding, but id 2 expects a NoteViewerFragment, and
     * another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment) variable);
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
     * Marks bit 0x1 and requests a rebind, though only the stored reference matters here, because
     * the next click reads it.
     */
    public void setFragment(com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(viewmodel.NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every id calls the same onClick with the clicked view, so the fragment must tell the five
     * buttons apart from the view itself. An id outside 1 to 5, or a null fragment, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // fragment
        com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment Fragment = mFragment;
        // fragment != null
        boolean FragmentJavaLangObjectNull = false;



        FragmentJavaLangObjectNull = (Fragment) != (null);
        if (FragmentJavaLangObjectNull) {





            switch(sourceId) {
                case 4: {
                    // fragment.onClick(callbackArg)
                    Fragment.onClick(callbackArg_0);
                    break;
                }
                case 5: {
                    // fragment.onClick(callbackArg)
                    Fragment.onClick(callbackArg_0);
                    break;
                }
                case 2: {
                    // fragment.onClick(callbackArg)
                    Fragment.onClick(callbackArg_0);
                    break;
                }
                case 3: {
                    // fragment.onClick(callbackArg)
                    Fragment.onClick(callbackArg_0);
                    break;
                }
                case 1: {
                    // fragment.onClick(callbackArg)
                    Fragment.onClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    /**
     * Takes and clears the flags under the lock. Only bit 0x4 attaches the five listeners and
     * links the scroll arrow to the recycler view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonFloating.setOnClickListener(mCallback5);
            this.bottomButton.setOnClickListener(mCallback4);
            this.leftButton.setOnClickListener(mCallback2);
            this.rightButton.setOnClickListener(mCallback1);
            this.topButton.setOnClickListener(mCallback3);
            BindingAdapters.bindScrollArrowToRecyclerView(this.scrollArrowView, this.recyclerView);
        }
    }
}
