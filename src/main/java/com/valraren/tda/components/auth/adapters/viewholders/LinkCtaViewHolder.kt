/*
 * Binds a text link row. init requires the link TextView. bind casts the item to
 * AuthLinkCtaUiModel, applies its padding, sets the title and forwards debounced clicks together
 * with the model. bindPosition sets the link's accessibility text, which includes the position.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder.AuthBaseViewHolderListener
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaUiModel
import com.valraren.utils.RecyclerViewUtils
import databinding.ItemLinkCtaBinding

class LinkCtaViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: ItemLinkCtaBinding

    init {
        val linkCta = ViewBindings.findChildViewById<TextView>(view, R.id.link_cta)
        if (linkCta == null) {
            val resourceName = view.resources.getResourceName(R.id.link_cta)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ItemLinkCtaBinding(view as ConstraintLayout, linkCta)
    }

    override fun bind(data: Any, listener: BaseViewHolder.Listener) {
        // Any other item type makes this cast throw ClassCastException.
        val model = data as AuthLinkCtaUiModel
        refreshPosition()

        with(binding) {
            // Each side of the model's padding goes through paddingConverter, which passes it to
            // RecyclerViewUtils.dipToPixels with the view's resources before it is applied to the
            // row.
            itemView.setPadding(
                paddingConverter.invoke(model.padding.start),
                paddingConverter.invoke(model.padding.top),
                paddingConverter.invoke(model.padding.end),
                paddingConverter.invoke(model.padding.bottom)
            )
            linkCta.text = model.title
            linkCta.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? AuthBaseViewHolderListener)?.onLinkCtaClicked(model)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.linkCta.setContentDescriptionIndexed(R.string.authentication_social_login_link_cta, position)
    }

    /**
     * This property is declared after the init block but is read only during bind, so it is
     * already set up before its first use. It captures the constructor view in order to reach its
     * resources.
     */
    val paddingConverter: (Int) -> Int = { padding: Int ->
        RecyclerViewUtils.dipToPixels(padding, view.context.resources)
    }
}
