/*
 * Gives typed access to an inflated row layout through the ViewBinding interface; bind is the only
 * way to build one, as the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of calendar_legend (a row of seven weekday TextViews). */
public final class CalendarLegendBinding implements ViewBinding {
    private final LinearLayout rootView;

    private CalendarLegendBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException unless the given root is a LinearLayout.
     */
    public static CalendarLegendBinding bind(View rootView) {
        return new CalendarLegendBinding((LinearLayout) rootView);
    }
}
