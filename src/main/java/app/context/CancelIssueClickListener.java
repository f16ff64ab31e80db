package app.context;

import android.view.View;

import com.sydalio.android.b_2;

/**.
 * Close the popup window.
 */
public class CancelIssueClickListener implements View.OnClickListener{

    public final b_2 owner;

    /**.
     * Configure to close the overlay.
     *
     * @param owner The object holding the overlay
     */
    public CancelIssueClickListener(b_2 owner){
        this.owner = owner;
    }

    /**.
     * Close out the popup window.
     *
     * @param view the view that was clicked
     */
    @Override
    public final void onClick(View view) {
        b_2.b0(owner);
    }
}
