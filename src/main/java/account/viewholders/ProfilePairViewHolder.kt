/*
 * Shows a title and value pair of text views from a ProfilePairUiViewModel, with the value drawn
 * in the model's colour. The constructor looks up both views and throws, naming the first id it
 * could not find. bindPosition gives both views content descriptions indexed by position.
 */
package account.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel
import app.ui.binding3.LinearTextBinding2

class ProfilePairViewHolder(view: View) : BaseViewHolder<Any>(view) {
  private val binding: LinearTextBinding2 = run {
    // Tracks the id of the first view that could not be found.
    var missingId = com.appboy.R.id.title
    val title = ViewBindings.findChildViewById<TextView>(view, com.appboy.R.id.title)
    if (title != null) {
      // missingId moves on only once the title is found, so a missing value view produces an error
      // naming R.id.value.
      missingId = R.id.value
      val value = ViewBindings.findChildViewById<TextView>(view, R.id.value)
      if (value != null) {
        // Returns from run only when both views exist. Every other path falls through to the
        // throw.
        return@run LinearTextBinding2(view as LinearLayout, title, value)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onBind(item: Any, listener: Listener) {
    val model = item as ProfilePairUiViewModel
    refreshPosition()
    binding.primaryText.text = model.title
    binding.secondaryText.text = model.value
    // valueTextColor is a colour resource id, turned into a colour through the item's context.
    binding
        .secondaryText
        .setTextColor(
            ContextCompat.getColor(
                itemView.context,
                model.valueTextColor,
            )
        )
  }

  override fun bindPosition(position: Int) {
    binding.primaryText.setContentDescriptionIndexed(
        R.string.preferences_element_title,
        position,
    )
    binding.secondaryText.setContentDescriptionIndexed(
        R.string.preferences_element_value,
        position,
    )
  }
}
