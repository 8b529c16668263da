/*
 * Holds final references to the calendar screen's views and two mutable variables, a
 * CalendarFragment and a NoteViewModel, on top of ViewDataBinding. The only constructor takes
 * every view as a positional argument and stores it once. A subclass such as
 * CalendarFragmentBindingImpl must therefore look the views up first and pass them in this
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar;
import com.meldatro.apps.onepagenote.ui.main.main.CalendarFragment;
import com.meldatro.apps.onepagenote.view.ScrollArrowView;
import com.kizitonwose.calendar.view.CalendarView;

import androidx.databinding.ViewDataBinding;
import viewmodel.NoteViewModel;

public abstract class CalendarFragmentBinding extends ViewDataBinding{
  
  public final KRecyclerView recyclerView;
  public final RelativeLayout rootLayout;
  public final CalendarView calendarView;
  public final LinearLayout headerLayout;
  public final CustomToolbar toolbar;
  public final TextView monthText;
  public final ScrollArrowView scrollArrow;
  public final ConstraintLayout containerLayout;
  public final LinearLayout weekLayout;
  public final TextView titleText;
  public final NestedScrollView nestedScrollView;
  /**
   * Neither variable is final or set by the constructor, so both stay null until a setter assigns
   * them.
   */
  public CalendarFragment mFragment;
  public NoteViewModel mViewModel;
  
  /**
   * The parameter order differs from the field order. headerLayout and weekLayout are both
   * LinearLayout, and monthText and titleText are both TextView, so swapped arguments still
   * compile and bind the wrong view.
   */
  public CalendarFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, RelativeLayout rootLayout, LinearLayout headerLayout, CalendarView calendarView, KRecyclerView recyclerView, ConstraintLayout containerLayout, ScrollArrowView scrollArrow, NestedScrollView nestedScrollView, TextView monthText, LinearLayout weekLayout, CustomToolbar toolbar, TextView titleText) {
  super(_bindingComponent, _root, _localFieldCount);
  
      this.rootLayout = rootLayout;
      this.headerLayout = headerLayout;
      this.calendarView = calendarView;
      this.recyclerView = recyclerView;
      this.containerLayout = containerLayout;
      this.scrollArrow = scrollArrow;
      this.nestedScrollView = nestedScrollView;
      this.monthText = monthText;
      this.weekLayout = weekLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
      
  }
}
