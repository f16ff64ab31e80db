/*
 * A focus listener whose behaviour is chosen by kind. A value of 0 opens the departure date picker
 * when the field gains focus; any other value attaches the query listener to a SearchView while it
 * is focused and removes it when focus is lost.
 */
package app.datepicker2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView

class ViewFocusListener(
    private val view: View,
    private val target: Any,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if kind does not match the objects passed
                // in.
                val vv = view as TextView
                val t = target as DepartureDatePresenter
                if (hasFocus && v.id == vv.id) {
                    t.showDatePicker()
                }
            }
            else -> {
                val vv = view as SearchView
                val t = target as SearchView.OnQueryTextListener
                if (hasFocus) {
                    vv.setOnQueryTextListener(t)
                } else {
                    vv.setOnQueryTextListener(null)
                }
            }
        }
    }
}
