/*
 * Gives typed access to a day cell's root, day text and dot, looked up by id, with no data binding
 * or listeners.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.onepagenote.R;

/** View binding of calendar_day (one day cell). */
public final class CalendarDayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView dayTv;
    public final View dotView;

    private CalendarDayBinding(LinearLayout rootView, TextView dayTv, View dotView) {
        this.rootView = rootView;
        this.dayTv = dayTv;
        this.dotView = dotView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarDayBinding bind(View rootView) {
        // The cast throws when the root is not a LinearLayout, and an id that is not found leaves
        // its field null.
        return new CalendarDayBinding((LinearLayout) rootView, rootView.findViewById(R.id.dayTv), rootView.findViewById(R.id.dotView));
    }
}
