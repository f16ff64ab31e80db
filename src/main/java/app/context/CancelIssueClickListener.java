package app.context;

import android.view.View;

import com.sydalio.android.SydalioManager;

/**.
 * Close the popup window.
 */
public class CancelIssueClickListener implements View.OnClickListener{

    public final SydalioManager owner;

    /**.
     * Configure to close the overlay.
     *
     * @param owner The object holding the overlay
     */
    public CancelIssueClickListener(SydalioManager owner){
        this.owner = owner;
    }

    /**.
     * Close out the popup window.
     *
     * @param view the view that was clicked
     */
    @Override
    public final void onClick(View view) {
        SydalioManager.removeSecondaryOverlay(owner);
    }
}
