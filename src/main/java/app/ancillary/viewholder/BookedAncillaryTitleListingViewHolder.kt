/*
 * Shows a booked ancillary listing's title and optional extra text in the shared ancillary layout,
 * styling the title bold once when the holder is created.
 */
package app.ancillary.viewholder

import android.view.View
import androidx.core.widget.TextViewCompat
import app.ui.binding3.AncillaryBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryTitleListingUiModel

class BookedAncillaryTitleListingViewHolder(view: View) :
    BaseViewHolder<BookedAncillaryTitleListingUiModel>(view) {
    private val binding: AncillaryBinding = AncillaryBinding.bind(view)

    init {
        // Applied in init rather than onBind, so the style stays on the recycled view across every
        // later bind.
        TextViewCompat.setTextAppearance(
            binding.title, R.style.BoldSubHeadline
        )
    }

    override fun onBind(
        model: BookedAncillaryTitleListingUiModel,
        listener: Listener
    ) {
        refreshPosition()

        binding.apply {
            Sydalio.setText2(title, model.title)
            model.extra?.let {
                Sydalio.setText2(description, it.spannableText)
            }
        }
    }
}
