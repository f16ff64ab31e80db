package app.ancillary.viewholder

import android.view.View
import android.widget.TextView
import app.ui.binding2.ServiceRowBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.product.ProductListingBaseUiModel

class ProductListingViewHolder(view: View) : BaseViewHolder<ProductListingBaseUiModel>(view) {
    /**
     * An open subtype of Listener for callers that want a type tied to this holder. It adds no
     * members.
     */
    abstract class ProductListingListener : Listener() {
        /**
         * Does nothing by default; the listing screen overrides it to jump back to its first row.
         */
        open fun scrollToTop() {}
    }

    private val binding: ServiceRowBinding =
        ServiceRowBinding(view, view.findViewById<TextView>(R.id.section_title))

    override fun onBind(model: ProductListingBaseUiModel, listener: Listener) {
        refreshPosition()

        // -1 means the title has no string resource
        val title: String? = if (model.titleId != -1) {
            getResString(model.titleId)
        } else {
            model.descriptionTitle
        }
        val description = model.description

        /**
         * Both use the two_string template with the same title and description; useHtmlString
         * shows it converted from HTML (a lead passenger in bold).
         */
        Sydalio.setText2(
            binding.textView,
            if (model.useHtmlString) {
                FontHtmlConverter.convert(getFormattedString(R.string.two_string, title.orEmpty(), description.orEmpty()), itemView.context)
            } else {
                getFormattedString(R.string.two_string, title.orEmpty(), description.orEmpty())
            }
        )
    }

    /**
     * Uses the same string resource and position scheme as the description holder, through the
     * indexed extension.
     */
    override fun bindPosition(position: Int) {
        binding.textView.setContentDescriptionIndexed(
            R.string.product_section_listing_description, position = position
        )
    }
}
