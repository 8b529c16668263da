/*
 * Holds the views of the note viewer layout as final fields filled once by the constructor, plus
 * mutable fragment and view model references that the subclass setters write. The constructor
 * passes the binding component, root and observed-field count to ViewDataBinding and then stores
 * each view under its parameter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoteViewerBindingBase extends ViewDataBinding {
    /**
     * The subclass supplies these by position. Adding or reordering parameters means changing the
     * casts and slot indexes in the subclass constructor to match.
     */
    public NoteViewerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.ImageButton topButton
        , android.widget.ImageButton bottomButton
        , androidx.appcompat.widget.AppCompatImageButton leftButton
        , androidx.appcompat.widget.AppCompatImageButton rightButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.meldatro.apps.onepagenote.view.ScrollArrowView scrollArrowView
        , androidx.appcompat.widget.AppCompatImageButton buttonFloating
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.scrollArrowView = scrollArrowView;
        this.buttonFloating = buttonFloating;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    /**
     * Not final and null until set. The subclass reads mFragment on every click, so replacing it
     * changes where later clicks go.
     */
    public viewmodel.NoteViewModel mViewModel;
    public com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment mFragment;
    public final android.widget.RelativeLayout rootLayout;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * topButton and bottomButton are typed as plain ImageButton, unlike the other buttons, so the
     * subclass casts slots 3 and 4 to that type.
     */
    public final android.widget.ImageButton topButton;
    public final android.widget.ImageButton bottomButton;
    public final androidx.appcompat.widget.AppCompatImageButton leftButton;
    public final androidx.appcompat.widget.AppCompatImageButton rightButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.meldatro.apps.onepagenote.view.ScrollArrowView scrollArrowView;
    public final androidx.appcompat.widget.AppCompatImageButton buttonFloating;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView titleView;
}
