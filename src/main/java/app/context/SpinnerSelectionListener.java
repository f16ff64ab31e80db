/*
 * Keeps an edit text showing the string form of the adapter view's selected item.
 */
package app.context;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final EditText editText;

    public SpinnerSelectionListener (final EditText editText) {

        this.editText = editText;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int location, long id) {

        // Uses toString of the item at the selected position; a null item would throw
        // NullPointerException.
        String selectedValue = adapterView.getItemAtPosition(location).toString();
        this.editText.setText(selectedValue);
    }

    /**
     * Leaving the selection empty keeps the last copied text in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
