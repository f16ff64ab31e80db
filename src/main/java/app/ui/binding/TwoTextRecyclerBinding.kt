/*
 * Holds title and subtitle text views and a list view. Every field except the root may be null.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView

class TwoTextRecyclerBinding(
    root: View,
    val title: TextView?,
    val subtitle: TextView?,
    val recyclerView: TuiRecyclerView?
) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object

}
