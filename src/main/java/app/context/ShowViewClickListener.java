/*
 * Click handler that makes the stored view visible whichever attached view is clicked.
 */
package app.context;

import android.view.View;

public class ShowViewClickListener implements View.OnClickListener {

    public final View view;

    public ShowViewClickListener (final View view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.setVisibility(View.VISIBLE);
    }
}
