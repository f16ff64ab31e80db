/*
 * Binds a subtitle list item. It renders the model's subtitle text through FontHtmlConverter,
 * centres it for enabled models and labels it for accessibility by its list position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.ListHeaderSubTitleViewModel
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import databinding.SubtitleListItemBinding

class ListHeaderSubTitleViewHolder(view: View) :
    BaseViewHolder<Any>(view) {

    @JvmField
    val binding: SubtitleListItemBinding

    /**
     * The item view must be a RelativeLayout holding a TextView with id subtitle. A missing view
     * throws with its resource name.
     */
    init {
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle)
            )
        binding = SubtitleListItemBinding(view as RelativeLayout, subtitle)
    }

    /**
     * Declared after init, so binding exists when the inflated gravity is captured. Moving it
     * above init would read binding before it is assigned.
     */
    private val defaultSubtitleGravity: Int = binding.subtitle.gravity

    /**
     * Items that are not a ListHeaderSubTitleViewModel throw ClassCastException at the cast.
     */
    override fun onBind(item: Any, listener: Listener) {
        item as ListHeaderSubTitleViewModel
        super.onBind(item, listener)
        binding.run {
            // When not enabled, the view returns to the gravity it was inflated with.
            subtitle.gravity = if (item.enabled) Gravity.CENTER else defaultSubtitleGravity
            subtitle.text = FontHtmlConverter.convert(
                item.subTitle,
                itemView.context
            )
        }
    }

    override fun bindPosition(itemPosition: Int) {
        super.bindPosition(itemPosition)
        binding.subtitle.setContentDescriptionIndexed(
            R.string.comp_list_item_title,
            itemPosition
        )
    }
}
