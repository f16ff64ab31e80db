/*
 * Hand-written ViewBinding for a seat view: bind looks up the title and description TextViews
 * under the given root, which getRoot returns.
 */
package seat

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class SeatBinding(
    private val root: View,
    val seatTitle: TextView,
    val seatDescription: TextView
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun bind(rootView: View): SeatBinding {
            // If an id is missing, findViewById returns null and assigning it to the non-null
            // TextView throws.
            val title: TextView = rootView.findViewById(R.id.seat_title)
            val description: TextView = rootView.findViewById(R.id.seat_description)
            return SeatBinding(rootView, title, description)
        }
    }

}
