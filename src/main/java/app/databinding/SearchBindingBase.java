/*
 * Holds the search layout's views as final fields set once by the constructor, alongside fragment
 * and view model references that SearchBinding's setters write. The constructor hands the
 * component, root and observed-field count to ViewDataBinding and then stores each view under its
 * parameter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBindingBase extends ViewDataBinding {
    /**
     * Parameters are filled by position from SearchBinding's casts, so reordering them requires
     * reordering those casts and slot indexes to match.
     */
    public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.meldatro.apps.onepagenote.view.ScrollArrowView scrollArrowView
        , com.meldatro.apps.onepagenote.view.SearchView searchView
        , com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.scrollArrowView = scrollArrowView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
    public viewmodel.NoteViewModel mViewModel;
    public com.meldatro.apps.onepagenote.ui.main.search.SearchFragment mFragment;
    public final android.widget.RelativeLayout rootLayout;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Typed as KRecyclerView, the type SearchBinding casts slot 3 to before passing it to the
     * scroll arrow adapter.
     */
    public final com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.meldatro.apps.onepagenote.view.ScrollArrowView scrollArrowView;
    public final com.meldatro.apps.onepagenote.view.SearchView searchView;
    public final com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar toolbar;
}
