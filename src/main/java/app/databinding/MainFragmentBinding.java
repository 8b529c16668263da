/*
 * Declares the main screen's view references and two mutable variables, a MainFragment and a
 * NoteViewModel, on top of ViewDataBinding. Every view field is final and is set once by the
 * single constructor, which takes the views positionally. MainFragmentBindingImpl looks the views
 * up in its bindings array and passes them in this order. It then reads these public fields in
 * executeBindings to attach click listeners and to pass the scroll arrow and pageRecyclerView to a
 * binding adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar;
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment;
import com.meldatro.apps.onepagenote.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.ViewDataBinding;
import viewmodel.NoteViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding{
  
  public final RelativeLayout rootLayout;
  /**
   * clearButton is a LinearLayout, not a button type; MainFragmentBindingImpl still attaches a
   * click listener to it.
   */
  public final LinearLayout clearButton;
  public final androidx.appcompat.widget.AppCompatButton deleteAllButton;
  public final AppBarLayout appBarLayout;
  public final ImageButton searchButton;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinatorLayout;
  public final DrawerLayout drawerLayout;
  public final KRecyclerView noteRecyclerView;
  public final LinearLayout headerLayout;
  public final androidx.appcompat.widget.AppCompatButton pasteButton;
  public final AppCompatImageView logoImage;
  public final LinearLayout emptyLayout;
  public final ImageButton drawerButton;
  public final CustomToolbar toolbar;
  public final TextView titleText;
  public final TextView dateText;
  public final TextView timeText;
  /**
   * pageRecyclerView is the list MainFragmentBindingImpl pairs with scrollArrow; noteRecyclerView
   * has the same type, so the two can be swapped in the constructor without a compile error.
   */
  public final KRecyclerView pageRecyclerView;
  public final ImageButton settingButton;
  public final ConstraintLayout containerLayout;
  public final androidx.appcompat.widget.AppCompatButton addButton;
  public final ImageButton removeAdsButton;
  public final androidx.appcompat.widget.AppCompatButton sortButton;
  public final SwipeRefreshLayout refreshLayout;
  public final CustomToolbar subToolbar;
  public final TextView emptyText;
  public final ScrollArrowView scrollArrow;
  public final androidx.appcompat.widget.AppCompatButton calendarButton;
  /**
   * mFragment is not final, and the constructor leaves it null. MainFragmentBindingImpl reads it
   * when a click arrives and skips the handler while it is null.
   */
  public MainFragment mFragment;
  /**
   * mViewModel also starts null, and neither executeBindings nor any click case in
   * MainFragmentBindingImpl reads it.
   */
  public NoteViewModel mViewModel;
  
  /**
   * Views are matched to parameters by position, and the parameter order differs from the field
   * order. Several parameters share a type (six AppCompatButton, five ImageButton, three TextView,
   * two KRecyclerView, two CustomToolbar), so a swap compiles but binds the wrong view.
   */
  public MainFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, RelativeLayout rootLayout, LinearLayout clearButton, androidx.appcompat.widget.AppCompatButton deleteAllButton, AppBarLayout appBarLayout, ImageButton searchButton, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, LinearLayout headerLayout, androidx.appcompat.widget.AppCompatButton pasteButton, AppCompatImageView logoImage, LinearLayout emptyLayout, ImageButton drawerButton, KRecyclerView noteRecyclerView, CustomToolbar toolbar, TextView titleText, TextView dateText, TextView timeText, androidx.appcompat.widget.AppCompatButton calendarButton, KRecyclerView pageRecyclerView, ImageButton settingButton, ConstraintLayout containerLayout, ScrollArrowView scrollArrow, androidx.appcompat.widget.AppCompatButton addButton, ImageButton removeAdsButton, androidx.appcompat.widget.AppCompatButton sortButton, SwipeRefreshLayout refreshLayout, CustomToolbar subToolbar, TextView emptyText) {
  // The super call must come first. _localFieldCount is the number of observable fields
  // ViewDataBinding tracks, and MainFragmentBindingImpl passes 0.
  super(_bindingComponent, _root, _localFieldCount);
  
      // The assignments may run in any order, but each final field must be assigned exactly once
      // before the constructor returns, or the class does not compile.
      this.rootLayout = rootLayout;
      this.clearButton = clearButton;
      this.deleteAllButton = deleteAllButton;
      this.appBarLayout = appBarLayout;
      this.searchButton = searchButton;
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.drawerLayout = drawerLayout;
      this.headerLayout = headerLayout;
      this.pasteButton = pasteButton;
      this.logoImage = logoImage;
      this.emptyLayout = emptyLayout;
      this.drawerButton = drawerButton;
      this.noteRecyclerView = noteRecyclerView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.dateText = dateText;
      this.timeText = timeText;
      this.calendarButton = calendarButton;
      this.pageRecyclerView = pageRecyclerView;
      this.settingButton = settingButton;
      this.containerLayout = containerLayout;
      this.scrollArrow = scrollArrow;
      this.addButton = addButton;
      this.removeAdsButton = removeAdsButton;
      this.sortButton = sortButton;
      this.refreshLayout = refreshLayout;
      this.subToolbar = subToolbar;
      this.emptyText = emptyText;
      
  }
}
