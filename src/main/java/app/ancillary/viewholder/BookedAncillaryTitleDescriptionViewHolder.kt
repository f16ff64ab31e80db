/*
 * Binds a booked ancillary's title and optional description into a two-text layout, then labels
 * the description for accessibility with the holder's position. The binding is assembled by hand
 * in init, so the layout needs a LinearLayout root and both text IDs.
 */
package app.ancillary.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LinearTextPairBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryTitleDescriptionUiModel

class BookedAncillaryTitleDescriptionViewHolder(view: View) :
    BaseViewHolder<BookedAncillaryTitleDescriptionUiModel>(view) {

    private val binding: LinearTextPairBinding

    init {
        val ancillaryDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.ancillary_description)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.ancillary_description)
                )
        val ancillaryTitle =
            ViewBindings.findChildViewById<TextView>(view, R.id.ancillary_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.ancillary_title)
                )
        // The binding's constructor order puts the description in firstText and the title in
        // secondText, and onBind relies on that mapping.
        binding = LinearTextPairBinding(view as LinearLayout, ancillaryDescription, ancillaryTitle)
    }

    override fun onBind(
        model: BookedAncillaryTitleDescriptionUiModel,
        listener: Listener
    ) {
        refreshPosition()

        binding.apply {
            Sydalio.setText2(secondText, model.title)
            // A null description becomes an empty string, so for null the text is cleared and the
            // visibility helper receives false.
            val description = model.description.orEmpty()
            Sydalio.setText2(firstText, description)
            firstText.setErrorVisibility(description.isNotEmpty())
        }
    }

    override fun bindPosition(position: Int) {
        // Only the description view gets the indexed content description, built from the adapter
        // position passed in.
        binding.firstText.contentDescription = getIndexedString(
            resId = R.string.product_section_listing_description,
            index = position
        )
    }
}
