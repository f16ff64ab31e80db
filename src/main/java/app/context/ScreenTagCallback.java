package app.context;

import app.localization.AppLog;

import com.sydalio.android.SydalioManager;
import com.sydalio.android.SpinnerRefresher;

import java.util.List;

/**.
 * Passes loaded screen tags on to the overlay.
 */
public class ScreenTagCallback implements ResultCallback {

    public final SydalioManager owner;

    /**.
     * Setup the class with the object holding the overlay.
     *
     * @param owner The object holding the overlay
     */
    public ScreenTagCallback(final SydalioManager owner){

        this.owner = owner;
    }

    @Override
    public final void onResult(final Object input) {

        final List<String> screenTagNames = (List<String>) input;

        AppLog.debug("loadScreentags result %s, size %s", screenTagNames, (screenTagNames == null ? null : screenTagNames.size()));
        if (screenTagNames == null) {
            AppLog.debug("Screen Tag List returned null!");
        } else if (this.owner.overlayView == null) {
            AppLog.debug("Overlay not found!");
        } else {
            owner.postToMain(new SpinnerRefresher(this, screenTagNames), 0L);
        }
    }
}
