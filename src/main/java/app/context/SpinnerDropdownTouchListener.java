/*
 * Replaces a spinner's own dropdown with a ListView shown in the Sydalio overlay. Each touch on
 * the attached view refills the list from the spinner's adapter and re-adds it to the overlay.
 * Choosing an item removes the list, selects that position on the spinner and copies the item's
 * text into the edit text.
 */
package app.context;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydalio.android.SydalioManager;

public class SpinnerDropdownTouchListener implements View.OnTouchListener {

    public final SydalioManager sydalio;
    public final Spinner spinner;
    public final ListView list;
    public final EditText editText;

    public SpinnerDropdownTouchListener (final SydalioManager sydalio, final Spinner spinner, final ListView list, final EditText editText) {

        this.sydalio = sydalio;
        this.spinner = spinner;
        this.list = list;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Throws ClassCastException if the spinner's adapter is not also a ListAdapter.
        ListAdapter adapter = (ListAdapter) this.spinner.getAdapter();
        // Removing first keeps addView below from failing when the list is still attached from an
        // earlier touch.
        this.sydalio.overlayView.removeView(this.list);
        this.list.setAdapter(adapter);
        this.list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {

                SpinnerDropdownTouchListener.this.sydalio.overlayView.removeView(SpinnerDropdownTouchListener.this.list);
                SpinnerDropdownTouchListener.this.spinner.setSelection(location);
                String selectedValue = adapterView.getItemAtPosition(location).toString();
                SpinnerDropdownTouchListener.this.editText.setText(selectedValue);
            }
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Sets the list's top to the spinner's top plus 8 pixels; each Y is relative to that
        // view's own parent.
        SpinnerDropdownTouchListener.this.list.setY(this.spinner.getY() + 8);
        SpinnerDropdownTouchListener.this.list.setLayoutParams(params);
        this.sydalio.overlayView.addView(this.list);
        // Returning true consumes every touch event, down, move and up alike, so the spinner never
        // opens its own popup, and each of those events repeats this setup.
        return true;
    }
}
