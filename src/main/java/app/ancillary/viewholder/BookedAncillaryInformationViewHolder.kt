/*
 * Shows a booked ancillary's information text in a single title view, building the view binding by
 * hand at construction and filling it on each bind.
 */
package app.ancillary.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.FrameTitleBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryInformationUiModel

class BookedAncillaryInformationViewHolder(view: View) :
    BaseViewHolder<BookedAncillaryInformationUiModel>(view) {

    private val binding: FrameTitleBinding

    init {
        // Construction fails with the resource name when the section_text child is absent, and the
        // root view must be a FrameLayout or the cast below throws.
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.section_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.section_text)
            )
        binding = FrameTitleBinding(view as FrameLayout, titleText)
    }

    override fun onBind(model: BookedAncillaryInformationUiModel, listener: Listener) {
        refreshPosition()
        model.info?.let {
            Sydalio.setText2(binding.titleText, it.spannableText)
        }
    }
}
