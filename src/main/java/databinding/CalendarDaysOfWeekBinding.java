/*
 * Gives typed access to the month header and, through a nested bind, to the included legend.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.onepagenote.R;

/** View binding of calendar_days_of_week (the month header holding the legend include). */
public final class CalendarDaysOfWeekBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CalendarLegendBinding legendLayout;

    private CalendarDaysOfWeekBinding(LinearLayout rootView, CalendarLegendBinding legendLayout) {
        this.rootView = rootView;
        this.legendLayout = legendLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarDaysOfWeekBinding bind(View rootView) {
        // The include's root, found by the legendLayout id, is bound in turn as a
        // CalendarLegendBinding.
        return new CalendarDaysOfWeekBinding((LinearLayout) rootView,
            CalendarLegendBinding.bind(rootView.findViewById(R.id.legendLayout)));
    }
}
