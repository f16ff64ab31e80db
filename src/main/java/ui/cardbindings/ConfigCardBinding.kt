package ui.cardbindings

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding for a card with a title and a description.
 */
class ConfigCardBinding(
    private val rootView: View,
    val titleView: TextView,
    val descriptionView: TextView,
    val cardView: CardView
) : ViewBinding {

    /**
     * Returns the rootView given at construction; the title, description and card views are held
     * separately.
     */
    override fun getRoot(): View = rootView

    companion object
}
