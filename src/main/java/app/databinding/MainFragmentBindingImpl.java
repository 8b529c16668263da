/*
 * Wires the main screen in four steps: it looks up the views into a 31-slot array, passes them to
 * MainFragmentBinding, creates twelve click listeners, and forwards each click to a MainFragment
 * method. The constructors resolve views and listeners once. invalidateAll then sets bit 0x4, so
 * the next executeBindings attaches the listeners and passes scrollArrow and pageRecyclerView to
 * BindingAdapters.bindScrollArrowToRecyclerView. Each listener carries a numeric source id, and
 * _internalCallbackOnClick switches on that id and reads mFragment at click time. Replacing the
 * fragment through setFragment or setVariable therefore redirects clicks without re-attaching
 * anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.onepagenote.R;
import com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar;
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment;
import com.meldatro.apps.onepagenote.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import common.utils.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import viewmodel.NoteViewModel;

public class MainFragmentBindingImpl extends MainFragmentBinding implements callback.ClickListener.Listener {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362358, 14);
        sViewsWithIds.put(2131361979, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(2131361895, 18);
        sViewsWithIds.put(2131361959, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.emptyLayout, 21);
        sViewsWithIds.put(R.id.logoImage, 22);
        sViewsWithIds.put(R.id.dateText, 23);
        sViewsWithIds.put(R.id.timeText, 24);
        sViewsWithIds.put(R.id.titleText, 25);
        sViewsWithIds.put(R.id.rootLayout, 26);
        sViewsWithIds.put(R.id.headerLayout, 27);
        sViewsWithIds.put(2131362098, 28);
        sViewsWithIds.put(2131362099, 29);
        sViewsWithIds.put(R.id.noteRecyclerView, 30);
    }
    // views
    public final LinearLayout mboundView6;
    public final LinearLayout mboundView7;
    /**
     * The listeners are created once in the constructor and reused on every binding pass.
     */
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback10;
    public final android.view.View.OnClickListener mCallback11;
    public final android.view.View.OnClickListener mCallback12;
    public final android.view.View.OnClickListener mCallback13;

    public MainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length: sViewsWithIds fills slots 14 to 30 by view id, and slots 0 to 13
        // are filled from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its parameter position, so a slot holding a view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[26]
            , (LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (AppBarLayout) bindings[18]
            , (ImageButton) bindings[3]
            , (CollapsingToolbarLayout) bindings[19]
            , (CoordinatorLayout) bindings[15]
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (AppCompatImageView) bindings[22]
            , (LinearLayout) bindings[21]
            , (ImageButton) bindings[1]
            , (KRecyclerView) bindings[30]
            , (CustomToolbar) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (KRecyclerView) bindings[17]
            , (ImageButton) bindings[2]
            , (ConstraintLayout) bindings[14]
            , (ScrollArrowView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (SwipeRefreshLayout) bindings[16]
            , (CustomToolbar) bindings[20]
            , (TextView) bindings[25]
            );
        // The tags of the 14 tag-mapped views, slots 0 to 13, are cleared after they have been
        // read.
        this.clearButton.setTag(null);
        this.deleteAllButton.setTag(null);
        this.searchButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.pasteButton.setTag(null);
        this.drawerButton.setTag(null);
        // mboundView6 and mboundView7 have no field in MainFragmentBinding, so they are cast and
        // kept here, after the super call as Java requires.
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.calendarButton.setTag(null);
        this.settingButton.setTag(null);
        this.scrollArrow.setTag(null);
        this.addButton.setTag(null);
        this.removeAdsButton.setTag(null);
        this.sortButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new callback.ClickListener(this, 6);
        mCallback3 = new callback.ClickListener(this, 4);
        mCallback4 = new callback.ClickListener(this, 2);
        mCallback5 = new callback.ClickListener(this, 11);
        mCallback6 = new callback.ClickListener(this, 1);
        mCallback7 = new callback.ClickListener(this, 9);
        mCallback8 = new callback.ClickListener(this, 7);
        mCallback9 = new callback.ClickListener(this, 5);
        mCallback10 = new callback.ClickListener(this, 3);
        mCallback11 = new callback.ClickListener(this, 12);
        mCallback12 = new callback.ClickListener(this, 10);
        mCallback13 = new callback.ClickListener(this, 8);
        // invalidateAll is called last, so every view field and listener exists before a rebind is
        // requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x4 alone, the only bit executeBindings
                // tests. On a new instance it overwrites the all-ones initial value, and
                // hasPendingBindings then reports true until the first pass.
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
        // Id 2 takes a MainFragment and id 6 a NoteViewModel. Other ids return false, and a
        // mismatched value type throws ClassCastException at the cast.
        if (2 == variableId) {
            setFragment((MainFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((NoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable MainFragment Fragment) {
        this.mFragment = Fragment;
        // setFragment sets bit 0x1 and requests a rebind. executeBindings acts only on 0x4, so
        // that pass attaches nothing. The new fragment still takes effect because each click case
        // reads mFragment when the click arrives.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under id 2, the same id setVariable routes to setFragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable NoteViewModel ViewModel) {
        // setViewModel only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so there is never
        // a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a bit set while binding runs
            // stays for the next pass. Example: after invalidateAll the flags are 0x4, 0x4 & 0x4
            // is nonzero, the listeners and arrow are attached, and the flags end at 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Each view is paired with a source id: clearButton 11, deleteAllButton 8,
            // searchButton 3, pasteButton 12, drawerButton 1, mboundView6 6, mboundView7 7,
            // calendarButton 9, settingButton 2, addButton 5, removeAdsButton 4, sortButton 10.
            this.clearButton.setOnClickListener(mCallback5);
            this.deleteAllButton.setOnClickListener(mCallback13);
            this.searchButton.setOnClickListener(mCallback10);
            this.pasteButton.setOnClickListener(mCallback11);
            this.drawerButton.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback8);
            this.calendarButton.setOnClickListener(mCallback7);
            this.settingButton.setOnClickListener(mCallback4);
            // scrollArrow is paired with pageRecyclerView (slot 17), not with noteRecyclerView.
            BindingAdapters.bindScrollArrowToRecyclerView(this.scrollArrow, this.pageRecyclerView);
            this.addButton.setOnClickListener(mCallback9);
            this.removeAdsButton.setOnClickListener(mCallback3);
            this.sortButton.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 12 each have exactly one case, and an unknown id matches none and does
        // nothing. Each case copies mFragment into a local once, so the null check and the call
        // see the same reference even if setFragment runs in between. With no fragment set, the
        // click is ignored.
        switch(sourceId) {
            case 6: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Source 6 comes from mboundView6, the only listener that calls
                    // showGroupInputDialog instead of an on...Clicked method.
                    fragment.showGroupInputDialog(callbackArg_0);
                }
                break;
            }
            case 4: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onRemoveAdsClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onSettingClicked(callbackArg_0);
                }
                break;
            }
            case 11: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                MainFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClearClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onOpenDrawerClicked(callbackArg_0);
                }
                break;
            }
            case 9: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Source 9 is calendarButton's listener, mCallback7.
                    fragment.onCalendarClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                MainFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Source 7 is mboundView7's listener, mCallback8. It calls the same method as
                    // source 9, so a click on either view runs onCalendarClicked.
                    fragment.onCalendarClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onAddNoteClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                MainFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onSearchClicked(callbackArg_0);
                }
                break;
            }
            case 12: {
                // fragment
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onPasteClicked(callbackArg_0);
                }
                break;
            }
            case 10: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                MainFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onSortClicked(callbackArg_0);
                }
                break;
            }
            case 8: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                MainFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Source 8 is deleteAllButton's listener, mCallback13.
                    fragment.onDeleteAllClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
