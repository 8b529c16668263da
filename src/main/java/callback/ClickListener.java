/*
 * Adapts a View click into one callback that carries a numeric source id, so one listener object
 * can serve many views.
 */
package callback;

/** Click listener as the data-binding compiler generates it: forwards the click with its source id. */
public final class ClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Identifies the clicked view to the receiver; ItemNoteBinding uses 1 to 7.
     */
    final int mSourceId;
    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
