package app.context;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

/**.
 * Toggle visibility of button and spinner.
 */
public class ButtonSpinnerClickListener implements View.OnClickListener{

    public final Button button;
    public final Spinner spinner;
    public final boolean usePerformClick;

    /**.
     * Setup the objects for the click event.
     *
     * @param button The button to be hidden
     * @param spinner The spinner to be shown
     * @param usePerformClick whether to open the spinner with performClick instead of a touch event
     */
    public ButtonSpinnerClickListener(Button button, Spinner spinner, boolean usePerformClick){

        this.button = button;
        this.spinner = spinner;
        this.usePerformClick = usePerformClick;
    }

    @Override
    public final void onClick(View view) {
        button.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
        if (this.usePerformClick) {
            spinner.performClick();
        } else {
            spinner.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }
}
