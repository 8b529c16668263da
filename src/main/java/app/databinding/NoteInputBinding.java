/*
 * Wires a note input screen's buttons and layouts to click handlers on a fragment. The constructor
 * fills a slot-indexed array from the inflated layout with mapBindings, hands those views to the
 * superclass, builds 25 ClickListener objects numbered 1 to 25 and then calls invalidateAll. That
 * call sets dirty bit 0x4 and requests a rebind. executeBindings then takes and clears the flags
 * under the lock and, when 0x4 is set, attaches each listener to its view and links the scroll
 * arrow to the nested scroll view. The listener numbers are the cases in _internalCallbackOnClick,
 * which reads mFragment when a click arrives, so a fragment set after binding still receives
 * clicks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import callback.ClickListener;
import common.utils.BindingAdapters;
import com.meldatro.apps.onepagenote.R;

/**
 * Serves as the target passed to every ClickListener it creates, and its click method is where
 * their numbers are turned into fragment calls.
 */
public class NoteInputBinding extends NoteInputFragmentBinding implements ClickListener.Listener {

    /**
     * Maps view ids to array slots 27 to 46. The constructor reads every slot from 0 to 46 by
     * index, so each slot number here must match the index cast in the constructor's argument
     * list. Some keys are written as number literals and some as R.id constants, and the map uses
     * both only as lookup keys.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361979, 27);
        sViewsWithIds.put(R.id.nestedScrollView, 28);
        sViewsWithIds.put(R.id.cardView, 29);
        sViewsWithIds.put(2131361973, 30);
        sViewsWithIds.put(2131362274, 31);
        sViewsWithIds.put(R.id.contentEdit, 32);
        sViewsWithIds.put(2131362269, 33);
        sViewsWithIds.put(R.id.titleEdit, 34);
        sViewsWithIds.put(2131362143, 35);
        sViewsWithIds.put(2131361931, 36);
        sViewsWithIds.put(2131361895, 37);
        sViewsWithIds.put(R.id.toolbar, 38);
        sViewsWithIds.put(R.id.titleText, 39);
        sViewsWithIds.put(2131362491, 40);
        sViewsWithIds.put(2131362514, 41);
        sViewsWithIds.put(2131362478, 42);
        sViewsWithIds.put(2131362480, 43);
        sViewsWithIds.put(2131362276, 44);
        sViewsWithIds.put(R.id.scrollView, 45);
        sViewsWithIds.put(R.id.rootLayout, 46);
    }
    // views
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout mboundView2;
    public final androidx.appcompat.widget.AppCompatButton mboundView23;
    public final androidx.appcompat.widget.AppCompatButton mboundView24;
    public final androidx.appcompat.widget.AppCompatButton mboundView25;
    // listeners
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback25;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback22;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback18;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback23;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback24;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback4;
    // dirty flag
    public long mDirtyFlags = -1L;

    public NoteInputBinding(  DataBindingComponent bindingComponent, View root) {
        // 47 is the length of the bindings array and must stay one more than the highest slot
        // used, 46. Adding a slot means raising it, or a bindings[n] read in the constructor goes
        // out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
    }
    public NoteInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed fields, which is why onFieldChange never has work to
        // do. Each argument below reaches a superclass parameter by position, so swapping two
        // lines hands a view to the wrong field or fails its cast at runtime.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[46]
            , (com.google.android.material.appbar.AppBarLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.view.View) bindings[35]
            , (android.widget.HorizontalScrollView) bindings[45]
            , (com.meldatro.apps.onepagenote.custom.edittextview.UnderLineEditTextView) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (com.meldatro.apps.onepagenote.custom.edittextview.UnderLineEditTextView) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.onepagenote.view.ScrollArrowView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[42]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // Sets the tag of each bound view to null, dropping the marker mapBindings used to find it
        // once the view has its slot.
        this.colorButton1.setTag(null);
        this.shareTextButton.setTag(null);
        this.colorButton4.setTag(null);
        // Slots 1, 2, 23, 24 and 25 are not passed to the superclass constructor, so this class
        // stores them in its own fields.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatButton) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatButton) bindings[25];
        this.mboundView25.setTag(null);
        this.minLineButton.setTag(null);
        this.ratioButton.setTag(null);
        this.saveButton.setTag(null);
        this.pasteButton.setTag(null);
        this.removeAdsButton.setTag(null);
        this.clearButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollArrow.setTag(null);
        this.settingButton.setTag(null);
        this.gravityButton3.setTag(null);
        this.alignButton2.setTag(null);
        this.gravityButton2.setTag(null);
        this.alignButton3.setTag(null);
        this.alignButton1.setTag(null);
        this.gravityButton1.setTag(null);
        this.colorButton3.setTag(null);
        this.colorButton5.setTag(null);
        this.colorButton2.setTag(null);
        this.speechButton.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback13 = new ClickListener(this, 13);
        mCallback25 = new ClickListener(this, 25);
        mCallback1 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 9);
        mCallback21 = new ClickListener(this, 21);
        mCallback5 = new ClickListener(this, 5);
        mCallback16 = new ClickListener(this, 16);
        mCallback2 = new ClickListener(this, 2);
        mCallback14 = new ClickListener(this, 14);
        mCallback22 = new ClickListener(this, 22);
        mCallback10 = new ClickListener(this, 10);
        mCallback18 = new ClickListener(this, 18);
        mCallback17 = new ClickListener(this, 17);
        mCallback3 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 11);
        mCallback23 = new ClickListener(this, 23);
        mCallback7 = new ClickListener(this, 7);
        mCallback19 = new ClickListener(this, 19);
        mCallback15 = new ClickListener(this, 15);
        mCallback6 = new ClickListener(this, 6);
        mCallback24 = new ClickListener(this, 24);
        mCallback12 = new ClickListener(this, 12);
        mCallback20 = new ClickListener(this, 20);
        mCallback8 = new ClickListener(this, 8);
        mCallback4 = new ClickListener(this, 4);
        // Must run last, after every view field and listener is set, because it marks everything
        // dirty and asks for the first executeBindings pass.
        invalidateAll();
    }
    /**
     * Assigns rather than ORs 0x4, the only bit executeBindings checks, so the next pass
     * re-attaches every listener and re-links the scroll arrow.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Any set bit counts as pending, including 0x1 from setFragment, even though executeBindings
     * does no work for 0x1 alone.
     */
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
     * Routes a variable by its binding id: 2 is the fragment and 6 the view model. It returns
     * false for any other id, so the caller can tell the layout has no such variable. A value of
     * the wrong type for 2 or 6 fails its cast with ClassCastException. For example,
     * setVariable(2, f) calls setFragment(f) and returns true, while setVariable(3, f) returns
     * false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.meldatro.apps.onepagenote.ui.main.note.NoteInputFragment) variable);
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
     * Stores the fragment, marks bit 0x1, notifies observers of property 2 and requests a rebind.
     * Because click handling reads mFragment when a click arrives, the new fragment takes effect
     * at the next click, and passing null makes every click do nothing.
     */
    public void setFragment(com.meldatro.apps.onepagenote.ui.main.note.NoteInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses 2, the same id setVariable routes to this setter, so observers see the change under
        // the fragment variable's id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(viewmodel.NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false because no observed fields were registered (count 0 in the constructor), so no
     * field change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Receives a listener's number and the clicked view. The fragment is copied into a local once,
     * so the null check and the call below use the same reference even if setFragment runs in
     * between.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // fragment
        com.meldatro.apps.onepagenote.ui.main.note.NoteInputFragment Fragment = mFragment;
        // fragment != null
        boolean FragmentJavaLangObjectNull = false;



        FragmentJavaLangObjectNull = (Fragment) != (null);
        // With no fragment set, the click is dropped without error.
        if (FragmentJavaLangObjectNull) {





            // Several ids share a handler: 13 to 15 go to onGravityClick, 10 to 12 to
            // onAlignClick, 18 to 22 to onColorPickerClick, 2 and 25 to captureNoteImage, and 8 and
            // 23 to shareNoteText. The handler receives the clicked view to tell them apart. An
            // unlisted id does nothing.
            switch(sourceId) {
                // The numbers follow the views they were attached to in executeBindings: 1 and 2
                // mboundView1 and mboundView2, 3 saveButton, 4 removeAdsButton, 5 settingButton, 6
                // clearButton, 7 speechButton, 8 shareTextButton, 9 pasteButton, 10 to 12
                // alignButton1 to alignButton3, 13 to 15 gravityButton1 to gravityButton3, 16
                // ratioButton, 17 minLineButton, 18 to 22 colorButton1 to colorButton5, and 23 to
                // 25 mboundView23 to mboundView25.
                case 13: {
                    // fragment.onGravityClick(callbackArg)
                    Fragment.onGravityClick(callbackArg_0);
                    break;
                }
                case 25: {
                    // fragment.captureNoteImage(callbackArg)
                    Fragment.captureNoteImage(callbackArg_0);
                    break;
                }
                case 1: {
                    // fragment.showPhotoSourcePicker(callbackArg)
                    Fragment.showPhotoSourcePicker(callbackArg_0);
                    break;
                }
                case 9: {
                    // fragment.pasteFromClipboard(callbackArg)
                    Fragment.pasteFromClipboard(callbackArg_0);
                    break;
                }
                case 21: {
                    // fragment.onColorPickerClick(callbackArg)
                    Fragment.onColorPickerClick(callbackArg_0);
                    break;
                }
                case 5: {
                    // fragment.onClickSetting(callbackArg)
                    Fragment.onClickSetting(callbackArg_0);
                    break;
                }
                case 16: {
                    // fragment.showRatioPicker(callbackArg)
                    Fragment.showRatioPicker(callbackArg_0);
                    break;
                }
                case 2: {
                    // fragment.captureNoteImage(callbackArg)
                    Fragment.captureNoteImage(callbackArg_0);
                    break;
                }
                case 14: {
                    // fragment.onGravityClick(callbackArg)
                    Fragment.onGravityClick(callbackArg_0);
                    break;
                }
                case 22: {
                    // fragment.onColorPickerClick(callbackArg)
                    Fragment.onColorPickerClick(callbackArg_0);
                    break;
                }
                case 10: {
                    // fragment.onAlignClick(callbackArg)
                    Fragment.onAlignClick(callbackArg_0);
                    break;
                }
                case 18: {
                    // fragment.onColorPickerClick(callbackArg)
                    Fragment.onColorPickerClick(callbackArg_0);
                    break;
                }
                case 17: {
                    // fragment.onMinLinePickerClick(callbackArg)
                    Fragment.onMinLinePickerClick(callbackArg_0);
                    break;
                }
                case 3: {
                    // fragment.saveNote(callbackArg)
                    Fragment.saveNote(callbackArg_0);
                    break;
                }
                case 11: {
                    // fragment.onAlignClick(callbackArg)
                    Fragment.onAlignClick(callbackArg_0);
                    break;
                }
                case 23: {
                    // fragment.shareNoteText(callbackArg)
                    Fragment.shareNoteText(callbackArg_0);
                    break;
                }
                case 7: {
                    // fragment.startSpeechRecognition(callbackArg)
                    Fragment.startSpeechRecognition(callbackArg_0);
                    break;
                }
                case 19: {
                    // fragment.onColorPickerClick(callbackArg)
                    Fragment.onColorPickerClick(callbackArg_0);
                    break;
                }
                case 15: {
                    // fragment.onGravityClick(callbackArg)
                    Fragment.onGravityClick(callbackArg_0);
                    break;
                }
                case 6: {
                    // fragment.clearTexts(callbackArg)
                    Fragment.clearTexts(callbackArg_0);
                    break;
                }
                // Id 24 comes from mboundView24 and is the only id that reaches
                // captureNoteImageWithTitle, while its neighbours 23 and 25 go to shareNoteText
                // and captureNoteImage.
                case 24: {
                    // fragment.captureNoteImageWithTitle(callbackArg)
                    Fragment.captureNoteImageWithTitle(callbackArg_0);
                    break;
                }
                case 12: {
                    // fragment.onAlignClick(callbackArg)
                    Fragment.onAlignClick(callbackArg_0);
                    break;
                }
                case 20: {
                    // fragment.onColorPickerClick(callbackArg)
                    Fragment.onColorPickerClick(callbackArg_0);
                    break;
                }
                case 8: {
                    // fragment.shareNoteText(callbackArg)
                    Fragment.shareNoteText(callbackArg_0);
                    break;
                }
                case 4: {
                    // fragment.onClickRemoveAds(callbackArg)
                    Fragment.onClickRemoveAds(callbackArg_0);
                    break;
                }
            }
        }
    }
    /**
     * Copies the flags and zeroes them inside the lock, then works from the copy. A flag set by
     * another thread during the pass therefore survives for the next pass instead of being
     * cleared.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4, set by invalidateAll, triggers work here. Bit 0x1 from setFragment is
        // cleared above without any effect.
        if ((dirtyFlags & 0x4L) != 0) {
            this.colorButton1.setOnClickListener(mCallback18);
            this.shareTextButton.setOnClickListener(mCallback8);
            this.colorButton4.setOnClickListener(mCallback21);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView23.setOnClickListener(mCallback23);
            this.mboundView24.setOnClickListener(mCallback24);
            this.mboundView25.setOnClickListener(mCallback25);
            this.minLineButton.setOnClickListener(mCallback17);
            this.ratioButton.setOnClickListener(mCallback16);
            this.saveButton.setOnClickListener(mCallback3);
            this.pasteButton.setOnClickListener(mCallback9);
            this.removeAdsButton.setOnClickListener(mCallback4);
            this.clearButton.setOnClickListener(mCallback6);
            // Links the scroll arrow to the nested scroll view. This runs again on every later
            // invalidateAll, along with the listener assignments around it.
            BindingAdapters.bindScrollArrowToScrollView(this.scrollArrow, this.noteInputFormNestedScrollView);
            this.settingButton.setOnClickListener(mCallback5);
            this.gravityButton3.setOnClickListener(mCallback15);
            this.alignButton2.setOnClickListener(mCallback11);
            this.gravityButton2.setOnClickListener(mCallback14);
            this.alignButton3.setOnClickListener(mCallback12);
            this.alignButton1.setOnClickListener(mCallback10);
            this.gravityButton1.setOnClickListener(mCallback13);
            this.colorButton3.setOnClickListener(mCallback20);
            this.colorButton5.setOnClickListener(mCallback22);
            this.colorButton2.setOnClickListener(mCallback19);
            this.speechButton.setOnClickListener(mCallback7);
        }
    }
}
