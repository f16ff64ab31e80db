package app.context;

import android.view.View;

import com.sydalio.android.SydalioManager;

/**.
 * Forwards a click event to the owner.
 */
public class ProxyClickListener implements View.OnClickListener{

    public final SydalioManager owner;

    /**.
     * Setup the class for the click to call a method.
     *
     * @param owner The object to notify
     */
    public ProxyClickListener(SydalioManager owner){

        this.owner = owner;
    }

    /**.
     * Pass the click on to the owner.
     *
     * @param view The view to be clicked
     */
    @Override
    public final void onClick(View view) {

        owner.removeDraftOverlay();
    }
}
