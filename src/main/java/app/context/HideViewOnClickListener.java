package app.context;

import android.view.View;

/**.
 * Hides the given view when clicked.
 */
public class HideViewOnClickListener implements View.OnClickListener{

    public final View view;

    /**.
     * Setup the class for a click event.
     *
     * @param view The view to hide
     */
    public HideViewOnClickListener(View view){

        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setVisibility(View.GONE);
    }
}
