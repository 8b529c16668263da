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

import e0.ViewDataBinding;
import z2.NoteViewModel;

/**
 * Base binding for the note input screen. Each view field is final and is set once by the
 * constructor. The view model is held in mVm here, not in mViewModel as in the other bindings.
 */
public abstract class NoteInputFragmentBinding extends ViewDataBinding{
  
  public final RelativeLayout rootLayout;
  public final AppBarLayout appBarLayout;
  public final AppCompatButton saveButton;
  public final AppCompatButton shareButton;
  public final LinearLayout topLayout;
  public final LinearLayout bottomLayout;
  public final CardView cardView;
  public final CoordinatorLayout coordinatorLayout;
  public final AppCompatButton listButton;
  public final AppCompatButton deleteButton;
  public final AppCompatButton dateButton;
  public final View dividerView;
  public final HorizontalScrollView scrollView;
  public final UnderLineEditTextView titleEdit;
  public final TextInputLayout titleLayout;
  public final AppCompatButton alignRightButton;
  public final UnderLineEditTextView contentEdit;
  public final LinearLayout formLayout;
  public final AppCompatImageButton boldButton;
  public final AppCompatButton italicButton;
  public final AppCompatImageButton underlineButton;
  public final ScrollArrowView scrollArrow;
  public final TextInputLayout contentLayout;
  public final ConstraintLayout formLayout2;
  public final NestedScrollView nestedScrollView;
  public final AppCompatImageButton backButton;
  public final AppCompatButton alignLeftButton;
  public final AppCompatButton alignCenterButton;
  public final SwitchCompat pinSwitch;
  public final AppCompatButton fontButton;
  public final AppCompatButton sizeButton;
  public final SwitchCompat lockSwitch;
  public final AppCompatButton checkButton;
  public final AppCompatButton photoButton;
  public final AppCompatButton linkButton;
  public final AppCompatButton tagButton;
  public final CustomToolbar toolbar;
  public final TextView titleText;
  public final AppCompatButton timeButton;
  public final AppCompatButton colorButton;
  public final AppCompatButton cancelButton;
  public final AppCompatButton confirmButton;
  public NoteInputFragment mFragment;
  public NoteViewModel mVm;
  
  /**
   * Views are matched to parameters by position, and the parameter order differs from the field
   * order. For example, dateButton comes after titleLayout, and shareButton comes after
   * underlineButton. With about twenty AppCompatButton parameters, a swap compiles but wires the
   * wrong button. Check caller arguments against this parameter list, not against the field list.
   */
  public NoteInputFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, RelativeLayout rootLayout, AppBarLayout appBarLayout, AppCompatButton saveButton, LinearLayout topLayout, LinearLayout bottomLayout, CardView cardView, CoordinatorLayout coordinatorLayout, AppCompatButton listButton, AppCompatButton deleteButton, View toolbarDivider, HorizontalScrollView scrollView, UnderLineEditTextView title, TextInputLayout titleLayout, AppCompatButton dateButton, AppCompatButton alignRightButton, UnderLineEditTextView content, TextInputLayout contentLayout, LinearLayout formLayout, AppCompatImageButton boldButton, AppCompatButton italicButton, AppCompatImageButton underlineButton, AppCompatButton shareButton, ConstraintLayout formLayout2, ScrollArrowView scrollArrowView, NestedScrollView nestedScrollView, AppCompatImageButton backButton, AppCompatButton alignLeftButton, AppCompatButton alignCenterButton, AppCompatButton fontButton, AppCompatButton sizeButton, AppCompatButton checkButton, AppCompatButton photoButton, AppCompatButton linkButton, AppCompatButton tagButton, AppCompatButton timeButton, AppCompatButton colorButton, SwitchCompat pinSwitch, CustomToolbar toolbar, TextView titleText, AppCompatButton cancelButton, SwitchCompat lockSwitch, AppCompatButton confirmButton) {
  super(_bindingComponent, _root, _localFieldCount);
  
      this.rootLayout = rootLayout;
      this.appBarLayout = appBarLayout;
      this.saveButton = saveButton;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.cardView = cardView;
      this.coordinatorLayout = coordinatorLayout;
      this.listButton = listButton;
      this.deleteButton = deleteButton;
      // Several parameters are renamed on assignment: toolbarDivider becomes dividerView, title
      // becomes titleEdit, content becomes contentEdit, and scrollArrowView becomes scrollArrow.
      // dividerView is typed as plain View, so a view of any type in that slot is accepted.
      this.dividerView = toolbarDivider;
      this.scrollView = scrollView;
      this.titleEdit = title;
      this.titleLayout = titleLayout;
      this.dateButton = dateButton;
      this.alignRightButton = alignRightButton;
      this.contentEdit = content;
      this.contentLayout = contentLayout;
      this.formLayout = formLayout;
      this.boldButton = boldButton;
      this.italicButton = italicButton;
      this.underlineButton = underlineButton;
      this.shareButton = shareButton;
      this.formLayout2 = formLayout2;
      this.scrollArrow = scrollArrowView;
      this.nestedScrollView = nestedScrollView;
      this.backButton = backButton;
      this.alignLeftButton = alignLeftButton;
      this.alignCenterButton = alignCenterButton;
      this.fontButton = fontButton;
      this.sizeButton = sizeButton;
      this.checkButton = checkButton;
      this.photoButton = photoButton;
      this.linkButton = linkButton;
      this.tagButton = tagButton;
      this.timeButton = timeButton;
      this.colorButton = colorButton;
      this.pinSwitch = pinSwitch;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.cancelButton = cancelButton;
      this.lockSwitch = lockSwitch;
      this.confirmButton = confirmButton;
      
  }
}
