/*
 * Resolves the app's data-binding layouts. A layout resource id is mapped to a small local
 * constant, the root view's tag is checked against the expected layout tag, and the matching
 * binding is constructed. The reverse table turns a tag back into a layout id, and the
 * variable-name table turns binding variable ids into names.
 */
package com.meldatro.apps.onepagenote;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.databinding.CalendarFragmentBindingImpl;
import app.databinding.ItemNoteBinding;
import app.databinding.MainFragmentBindingImpl;
import app.databinding.NoteInputBinding;
import app.databinding.NoteViewerBinding;
import app.databinding.SearchBinding;
import databinding.ActivityBackupBinding;

/** The app's data-binding mapper: layout id and root tag to binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 can mean
   * "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYBACKUP = 1;
  private static final int LAYOUT_CALENDARFRAGMENT = 2;
  private static final int LAYOUT_ITEMNOTE = 3;
  private static final int LAYOUT_MAINFRAGMENT = 4;
  private static final int LAYOUT_NOTEINPUT = 5;
  private static final int LAYOUT_NOTEVIEWER = 6;
  private static final int LAYOUT_SEARCH = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup, LAYOUT_ACTIVITYBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_fragment, LAYOUT_CALENDARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note, LAYOUT_ITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_input, LAYOUT_NOTEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_viewer, LAYOUT_NOTEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search, LAYOUT_SEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout yields 0 and falls through to null, which lets a merged mapper try another
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag was not inflated from a data-binding layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYBACKUP:
          // The root must carry exactly its layout's tag; any other tag breaks out of the switch
          // and reaches the IllegalArgumentException below.
          if ("layout/activity_backup_0".equals(tag)) return new ActivityBackupBinding(component, view);
          break;
        case LAYOUT_CALENDARFRAGMENT:
          if ("layout/calendar_fragment_0".equals(tag)) return new CalendarFragmentBindingImpl(component, view);
          break;
        case LAYOUT_ITEMNOTE:
          if ("layout/item_note_0".equals(tag)) return new ItemNoteBinding(component, view);
          break;
        case LAYOUT_MAINFRAGMENT:
          if ("layout/main_fragment_0".equals(tag)) return new MainFragmentBindingImpl(component, view);
          break;
        case LAYOUT_NOTEINPUT:
          if ("layout/note_input_0".equals(tag)) return new NoteInputBinding(component, view);
          break;
        case LAYOUT_NOTEVIEWER:
          if ("layout/note_viewer_0".equals(tag)) return new NoteViewerBinding(component, view);
          break;
        case LAYOUT_SEARCH:
          if ("layout/search_0".equals(tag)) return new SearchBinding(component, view);
          break;
      }
      throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, which matches the miss value that getDataBinder checks for.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside the table; ids 2, 3, 5 and 6 are the ones that setVariable
    // calls use here.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested so that the table is built only when a name is first requested.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "fragment");
      sKeys.put(3, "note");
      sKeys.put(5, "holder");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * The reverse of the root-tag checks in getDataBinder; both must list the same seven layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_backup_0", R.layout.activity_backup);
      sKeys.put("layout/calendar_fragment_0", R.layout.calendar_fragment);
      sKeys.put("layout/item_note_0", R.layout.item_note);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/note_input_0", R.layout.note_input);
      sKeys.put("layout/note_viewer_0", R.layout.note_viewer);
      sKeys.put("layout/search_0", R.layout.search);
    }
  }
}
