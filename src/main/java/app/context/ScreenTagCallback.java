package app.context;

import app.localization.AppLog;

import com.sydalio.android.b_2;
import com.sydalio.android.e_2;

import java.util.List;

/**.
 * Passes loaded screen tags on to the overlay.
 */
public class ScreenTagCallback implements ResultCallback {

    public final b_2 owner;

    /**.
     * Setup the class with the object holding the overlay.
     *
     * @param owner The object holding the overlay
     */
    public ScreenTagCallback(final b_2 owner){

        this.owner = owner;
    }

    @Override
    public final void onResult(final Object input) {

        final List<String> screenTagNames = (List<String>) input;

        AppLog.debug("loadScreentags result %s, size %s", screenTagNames, (screenTagNames == null ? null : screenTagNames.size()));
        if (screenTagNames == null) {
            AppLog.debug("Screen Tag List returned null!");
        } else if (this.owner.D == null) {
            AppLog.debug("Overlay not found!");
        } else {
            owner.u(new e_2(this, screenTagNames), 0L);
        }
    }
}
