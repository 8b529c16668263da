/*
 * Binds one note row. mapBindings collects the seven views that carry binding expressions into
 * slots 0-6 and the id-only views into slots 7-14. The constructor gives each of the first seven
 * views a ClickListener whose source id is 1-7. executeBindings then applies the favourite state
 * and the hint visibility from the note, and wires the listeners whenever the dirty flags ask for
 * it. Each click comes back through _internalCallbackOnClick and is dispatched to the current
 * holder by its source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.note.NoteViewHolder;
import callback.ClickListener;
import com.meldatro.apps.onepagenote.R;
import model.NoteData;
import viewmodel.NoteViewModel;

/**
 * Binding of item_note (one note row). Variables: 6 viewModel, 3 note, 5 holder. Clicks go to the
 * holder: 1 row openViewer, 2 toggleFavorite, 3 content logAndOpen, 4 shareNote, 5 shareAndClose,
 * 6 confirmDelete, 7 showNotDraggableHint (the "not draggable" hint, shown while the note can't be dragged).
 */
public class ItemNoteBinding extends ViewDataBinding implements ClickListener.Listener {

    /**
     * Maps plain views with ids to their slot in the bindings array; slots 0-6 are found by their
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 7);
        sViewsWithIds.put(R.id.groupIv, 8);
        sViewsWithIds.put(R.id.groupNameTv, 9);
        sViewsWithIds.put(R.id.dueDateTv, 10);
        sViewsWithIds.put(R.id.titleTv, 11);
        sViewsWithIds.put(R.id.contentTv, 12);
        sViewsWithIds.put(R.id.createdTv, 13);
        sViewsWithIds.put(R.id.modifiedTv, 14);
    }
    public final LinearLayout cardLayout;
    public final ImageButton favoriteButton;
    public final LinearLayout contentContainer;
    public final Button mboundView3;
    public final Button mboundView4;
    public final Button mboundView5;
    public final Button mboundView6;
    public final ImageView dragHandle;
    public final ImageView groupIv;
    public final TextView groupNameTv;
    public final TextView dueDateTv;
    public final TextView titleTv;
    public final TextView contentTv;
    public final TextView createdTv;
    public final TextView modifiedTv;
    public NoteViewModel mViewModel;
    public NoteData mNote;
    public NoteViewHolder mHolder;
    /**
     * Slot 0 stays empty so the array index equals the source id 1-7.
     */
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[8];
    // dirty flag
    public long mDirtyFlags = -1L;

    public ItemNoteBinding(DataBindingComponent bindingComponent, View root) {
        // The 15 slots cover the seven tagged views plus the eight ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ItemNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        cardLayout = (LinearLayout) bindings[0];
        favoriteButton = (ImageButton) bindings[1];
        contentContainer = (LinearLayout) bindings[2];
        mboundView3 = (Button) bindings[3];
        mboundView4 = (Button) bindings[4];
        mboundView5 = (Button) bindings[5];
        mboundView6 = (Button) bindings[6];
        dragHandle = (ImageView) bindings[7];
        groupIv = (ImageView) bindings[8];
        groupNameTv = (TextView) bindings[9];
        dueDateTv = (TextView) bindings[10];
        titleTv = (TextView) bindings[11];
        contentTv = (TextView) bindings[12];
        createdTv = (TextView) bindings[13];
        modifiedTv = (TextView) bindings[14];
        // The binding tags were needed only by mapBindings, so they are cleared. Each view gets a
        // listener for source id i + 1; for example, slot 0 (the card) gets id 1 and slot 6 gets
        // id 7.
        for (int i = 0; i < 7; i++) {
            ((View) bindings[i]).setTag(null);
            mCallbacks[i + 1] = new ClickListener(this, i + 1);
        }
        // Marks the root so it can later be mapped back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x8 is set, but the note mask 0xa includes it, so a full invalidate also
            // reruns the note-dependent bindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model and the holder are only stored and raise no dirty flag; the holder is
        // read when a click arrives, so a change takes effect without a rebind.
        if (6 == variableId) {
            mViewModel = (NoteViewModel) variable;
        } else if (3 == variableId) {
            mNote = (NoteData) variable;
            synchronized(this) {
                // Bit 0x2 marks the note as changed; the rebind then updates the favourite state
                // and the hint button but does not reassign the listeners.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (5 == variableId) {
            mHolder = (NoteViewHolder) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock, so a variable set while bindings run
        // re-dirties and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteData note = mNote;
        // For example, after setVariable(3, note) the flags are 0x2, and 0x2 & 0xa is non-zero. A
        // null note leaves the favourite unselected and the hint button visible.
        if ((dirtyFlags & 0xaL) != 0) {
            // @{note.favorite != 0} and @{note.draggable ? View.GONE : View.VISIBLE}
            favoriteButton.setSelected(note != null && note.getFavorite() != 0);
            mboundView6.setVisibility(note != null && note.isDraggable() ? View.GONE : View.VISIBLE);
        }
        // Listeners are assigned only on a full invalidate, normally just once after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            cardLayout.setOnClickListener(mCallbacks[1]);
            favoriteButton.setOnClickListener(mCallbacks[2]);
            contentContainer.setOnClickListener(mCallbacks[3]);
            mboundView3.setOnClickListener(mCallbacks[4]);
            mboundView4.setOnClickListener(mCallbacks[5]);
            mboundView5.setOnClickListener(mCallbacks[6]);
            mboundView6.setOnClickListener(mCallbacks[7]);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NoteViewHolder holder = mHolder;
        // A click that arrives before a holder is set is dropped.
        if (holder == null) {
            return;
        }
        switch (sourceId) {
            case 1: holder.openViewer(callbackArg_0); break;
            case 2: holder.toggleFavorite(callbackArg_0); break;
            case 3: holder.logAndOpen(callbackArg_0); break;
            case 4: holder.shareNote(callbackArg_0); break;
            case 5: holder.shareAndClose(callbackArg_0); break;
            case 6: holder.confirmDelete(callbackArg_0); break;
            case 7: holder.showNotDraggableHint(callbackArg_0); break;
        }
    }
}
