/*
 * Declares the note input screen's view references and two mutable variables, a NoteInputFragment
 * and a NoteViewModel, on top of ViewDataBinding. A subclass looks the views up and passes them to
 * the one constructor in its parameter order; after that the references never change. Callers read
 * the public fields directly, so renaming or retyping a field breaks them at compile time.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.meldatro.apps.onepagenote.custom.edittextview.UnderLineEditTextView;
import com.meldatro.apps.onepagenote.custom.toolbar.CustomToolbar;
import com.meldatro.apps.onepagenote.ui.main.note.NoteInputFragment;
import com.meldatro.apps.onepagenote.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import viewmodel.NoteViewModel;

/**
 * Base binding for the note input screen. Each view field is final and is set once by the
 * constructor.
 */
public abstract class NoteInputFragmentBinding extends ViewDataBinding{
  
  public final RelativeLayout rootLayout;
  public final AppBarLayout appBarLayout;
  /**
   * colorButton and colorButton1 to colorButton5 are six fields of the same type. The constructor
   * receives them in the order 1, 4, 3, 5, unnumbered, 2.
   */
  public final AppCompatButton colorButton1;
  public final AppCompatButton clearButton;
  public final LinearLayout topLayout;
  public final LinearLayout bottomLayout;
  public final CardView cardView;
  public final CoordinatorLayout coordinatorLayout;
  public final AppCompatButton shareTextButton;
  public final AppCompatButton colorButton4;
  public final AppCompatButton minLineButton;
  public final View dividerView;
  public final HorizontalScrollView scrollView;
  /**
   * titleEdit and contentEdit share the UnderLineEditTextView type, and titleLayout and
   * contentInputLayout share TextInputLayout, so each pair can be swapped without a compile error.
   */
  public final UnderLineEditTextView titleEdit;
  public final TextInputLayout titleLayout;
  public final AppCompatButton ratioButton;
  public final UnderLineEditTextView contentEdit;
  public final LinearLayout formLayout;
  /**
   * saveButton, removeAdsButton and settingButton are the three AppCompatImageButton fields,
   * another group where a swap goes unnoticed by the compiler.
   */
  public final AppCompatImageButton saveButton;
  public final AppCompatButton pasteButton;
  public final AppCompatImageButton removeAdsButton;
  public final ScrollArrowView scrollArrow;
  public final TextInputLayout contentInputLayout;
  public final ConstraintLayout contentLayout;
  public final NestedScrollView noteInputFormNestedScrollView;
  public final AppCompatImageButton settingButton;
  public final AppCompatButton gravityButton3;
  public final AppCompatButton alignButton2;
  /**
   * pinSwitch and lockSwitch are both SwitchCompat. In the constructor pinSwitch comes near the
   * end and lockSwitch is second to last.
   */
  public final SwitchCompat pinSwitch;
  public final AppCompatButton gravityButton2;
  public final AppCompatButton alignButton3;
  public final SwitchCompat lockSwitch;
  public final AppCompatButton alignButton1;
  public final AppCompatButton gravityButton1;
  public final AppCompatButton colorButton3;
  public final AppCompatButton tagButton;
  public final CustomToolbar toolbar;
  public final TextView titleText;
  public final AppCompatButton colorButton5;
  public final AppCompatButton colorButton;
  public final AppCompatButton colorButton2;
  public final AppCompatButton speechButton;
  /**
   * Neither variable is final or assigned by the constructor, so both are null until something
   * sets them.
   */
  public NoteInputFragment mFragment;
  public NoteViewModel mViewModel;
  
  /**
   * Views are matched to parameters by position, and the parameter order differs from the field
   * order. For example, minLineButton comes after titleLayout, and clearButton comes after
   * removeAdsButton. With about twenty AppCompatButton parameters, a swap compiles but wires the
   * wrong button. Check caller arguments against this parameter list, not against the field list.
   */
  public NoteInputFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, RelativeLayout rootLayout, AppBarLayout appBarLayout, AppCompatButton colorButton1, LinearLayout topLayout, LinearLayout bottomLayout, CardView cardView, CoordinatorLayout coordinatorLayout, AppCompatButton shareTextButton, AppCompatButton colorButton4, View dividerView, HorizontalScrollView scrollView, UnderLineEditTextView titleEdit, TextInputLayout titleLayout, AppCompatButton minLineButton, AppCompatButton ratioButton, UnderLineEditTextView contentEdit, TextInputLayout contentInputLayout, LinearLayout formLayout, AppCompatImageButton saveButton, AppCompatButton pasteButton, AppCompatImageButton removeAdsButton, AppCompatButton clearButton, ConstraintLayout contentLayout, ScrollArrowView scrollArrow, NestedScrollView noteInputFormNestedScrollView, AppCompatImageButton settingButton, AppCompatButton gravityButton3, AppCompatButton alignButton2, AppCompatButton gravityButton2, AppCompatButton alignButton3, AppCompatButton alignButton1, AppCompatButton gravityButton1, AppCompatButton colorButton3, AppCompatButton tagButton, AppCompatButton colorButton5, AppCompatButton colorButton, SwitchCompat pinSwitch, CustomToolbar toolbar, TextView titleText, AppCompatButton colorButton2, SwitchCompat lockSwitch, AppCompatButton speechButton) {
  // The super call must come first; _localFieldCount is handed to ViewDataBinding unchanged.
  super(_bindingComponent, _root, _localFieldCount);
  
      this.rootLayout = rootLayout;
      this.appBarLayout = appBarLayout;
      this.colorButton1 = colorButton1;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.cardView = cardView;
      this.coordinatorLayout = coordinatorLayout;
      this.shareTextButton = shareTextButton;
      this.colorButton4 = colorButton4;
      // dividerView is typed as plain View, so a view of any type in that slot is accepted.
      this.dividerView = dividerView;
      this.scrollView = scrollView;
      this.titleEdit = titleEdit;
      this.titleLayout = titleLayout;
      this.minLineButton = minLineButton;
      this.ratioButton = ratioButton;
      this.contentEdit = contentEdit;
      this.contentInputLayout = contentInputLayout;
      this.formLayout = formLayout;
      this.saveButton = saveButton;
      this.pasteButton = pasteButton;
      this.removeAdsButton = removeAdsButton;
      this.clearButton = clearButton;
      this.contentLayout = contentLayout;
      this.scrollArrow = scrollArrow;
      this.noteInputFormNestedScrollView = noteInputFormNestedScrollView;
      this.settingButton = settingButton;
      // The gravity and align buttons arrive in the order gravity 3, align 2, gravity 2, align 3,
      // align 1, gravity 1, so their numbers give no hint of their position.
      this.gravityButton3 = gravityButton3;
      this.alignButton2 = alignButton2;
      this.gravityButton2 = gravityButton2;
      this.alignButton3 = alignButton3;
      this.alignButton1 = alignButton1;
      this.gravityButton1 = gravityButton1;
      this.colorButton3 = colorButton3;
      this.tagButton = tagButton;
      this.colorButton5 = colorButton5;
      this.colorButton = colorButton;
      this.pinSwitch = pinSwitch;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.colorButton2 = colorButton2;
      this.lockSwitch = lockSwitch;
      // speechButton is the last parameter. A call with one argument too few fails to compile
      // rather than shifting every view by one.
      this.speechButton = speechButton;
      
  }
}
