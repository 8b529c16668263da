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

/**
 * Base binding for the main screen. Each view field is final and is set once by the constructor.
 * mFragment and mViewModel stay writable for the binding variables.
 */
public abstract class MainFragmentBinding extends ViewDataBinding{
  
  public final RelativeLayout rootLayout;
  public final LinearLayout contentLayout;
  public final androidx.appcompat.widget.AppCompatButton searchButton;
  public final AppBarLayout appBarLayout;
  public final ImageButton menuButton;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinatorLayout;
  public final DrawerLayout drawerLayout;
  public final KRecyclerView noteRecyclerView;
  public final LinearLayout headerLayout;
  public final androidx.appcompat.widget.AppCompatButton addButton;
  public final AppCompatImageView logoImage;
  public final LinearLayout emptyLayout;
  public final ImageButton calendarButton;
  public final CustomToolbar toolbar;
  public final TextView titleText;
  public final TextView dateText;
  public final TextView timeText;
  public final KRecyclerView pageRecyclerView;
  public final ImageButton sortButton;
  public final ConstraintLayout containerLayout;
  public final androidx.appcompat.widget.AppCompatButton filterButton;
  public final ImageButton settingsButton;
  public final androidx.appcompat.widget.AppCompatButton syncButton;
  public final SwipeRefreshLayout refreshLayout;
  public final CustomToolbar subToolbar;
  public final TextView emptyText;
  public final ScrollArrowView scrollArrow;
  public final androidx.appcompat.widget.AppCompatButton writeButton;
  public MainFragment mFragment;
  public NoteViewModel mViewModel;
  
  /**
   * Views are matched to parameters by position, and the parameter order differs from the field
   * order. Several parameters share a type (six AppCompatButton, five ImageButton, three TextView,
   * two KRecyclerView, two CustomToolbar), so a swap compiles but binds the wrong view. Some names
   * also differ: imageView fills logoImage, customToolbar fills toolbar, and
   * collapsingToolbarLayout fills collapsingToolbar.
   */
  public MainFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, RelativeLayout rootLayout, LinearLayout contentLayout, androidx.appcompat.widget.AppCompatButton searchButton, AppBarLayout appBarLayout, ImageButton menuButton, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, LinearLayout headerLayout, androidx.appcompat.widget.AppCompatButton addButton, AppCompatImageView imageView, LinearLayout emptyLayout, ImageButton calendarButton, KRecyclerView noteRecyclerView, CustomToolbar customToolbar, TextView titleText, TextView dateText, TextView timeText, androidx.appcompat.widget.AppCompatButton writeButton, KRecyclerView pageRecyclerView, ImageButton sortButton, ConstraintLayout containerLayout, ScrollArrowView scrollArrow, androidx.appcompat.widget.AppCompatButton filterButton, ImageButton settingsButton, androidx.appcompat.widget.AppCompatButton syncButton, SwipeRefreshLayout refreshLayout, CustomToolbar subToolbar, TextView emptyText) {
  super(_bindingComponent, _root, _localFieldCount);
  
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.searchButton = searchButton;
      this.appBarLayout = appBarLayout;
      this.menuButton = menuButton;
      this.collapsingToolbar = collapsingToolbarLayout;
      this.coordinatorLayout = coordinatorLayout;
      this.drawerLayout = drawerLayout;
      this.headerLayout = headerLayout;
      this.addButton = addButton;
      this.logoImage = imageView;
      this.emptyLayout = emptyLayout;
      this.calendarButton = calendarButton;
      this.noteRecyclerView = noteRecyclerView;
      this.toolbar = customToolbar;
      this.titleText = titleText;
      this.dateText = dateText;
      this.timeText = timeText;
      this.writeButton = writeButton;
      this.pageRecyclerView = pageRecyclerView;
      this.sortButton = sortButton;
      this.containerLayout = containerLayout;
      this.scrollArrow = scrollArrow;
      this.filterButton = filterButton;
      this.settingsButton = settingsButton;
      this.syncButton = syncButton;
      this.refreshLayout = refreshLayout;
      this.subToolbar = subToolbar;
      this.emptyText = emptyText;
      
  }
}
