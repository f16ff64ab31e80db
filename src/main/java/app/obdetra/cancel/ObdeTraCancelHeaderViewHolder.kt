/*
 * Binds the cancel header row. The binding is built once per holder by looking up the description
 * and title text views, and construction fails if either one is missing. onBind passes both texts
 * through setStringOrHide. bindPosition gives both views accessibility descriptions indexed by the
 * row position.
 */
package app.obdetra.cancel

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.cancel.uimodels.ObdeTraCancelHeaderUiModel
import app.ui.binding3.TwoTextBinding2

class ObdeTraCancelHeaderViewHolder(
    view: View
) : BaseViewHolder<ObdeTraCancelHeaderUiModel>(view) {

    // looks up the required child views, failing with the id of the first missing one
    val binding: TwoTextBinding2 = run {
        // missingId moves to the title id only after description is found, so the exception names
        // the first view that was absent.
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (description != null) {
            // The title id comes from the com.appboy R class, not from the app's own R.
            missingId = com.appboy.R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, com.appboy.R.id.title)
            if (title != null) {
                // The root view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return@run TwoTextBinding2(view as ConstraintLayout, description, title)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(model: ObdeTraCancelHeaderUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        binding.title.setStringOrHide(model.title)
        binding.description.setStringOrHide(model.description)
    }

    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(
            R.string.excursion_booked_cancel_header_title,
            position
        )
        binding.description.setContentDescriptionIndexed(
            R.string.excursion_booked_cancel_header_description,
            position
        )
    }
}
