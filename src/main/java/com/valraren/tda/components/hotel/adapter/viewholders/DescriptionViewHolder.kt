/*
 * Shows a titled description paragraph in a list row and picks a collapsible view or a plain one
 * depending on what the paragraph contains. The init block resolves three child views into an
 * EllipsizedTextBinding, and the extension properties at the end give its generic fields the names
 * of those ids. onBind casts the item and listener and fills the title. It then puts the paragraph
 * into one of the two text views and calls clearText on the other. bindPosition labels all three
 * views with the row position for accessibility.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.EllipsizedTextBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.clearText
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.views.EllipsizingTextView
import sybeno.SybeNoViewHolder

internal class DescriptionViewHolder(
    itemView: View
): BaseViewHolder<Any>(itemView) {

    private lateinit var listener: SybeNoViewHolder.SybeNoListener

    val binding: EllipsizedTextBinding

    // Binds the item layout's views, failing with the id of the first missing one.
    init {
        var missingId = R.id.description_text
        var bound: EllipsizedTextBinding? = null
        val descriptionText = ViewBindings.findChildViewById<EllipsizingTextView>(itemView, R.id.description_text)
        if (descriptionText != null) {
            // missingId moves forward before each lookup. So if description_text is found but
            // description_text_not_collapsible is not, the exception names
            // description_text_not_collapsible. The cast of the root to LinearLayout throws
            // ClassCastException for any other root type.
            missingId = R.id.description_text_not_collapsible
            val descriptionTextNotCollapsible =
                ViewBindings.findChildViewById<TextView>(itemView, R.id.description_text_not_collapsible)
            if (descriptionTextNotCollapsible != null) {
                missingId = R.id.description_title
                val descriptionTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.description_title)
                if (descriptionTitle != null) {
                    bound = EllipsizedTextBinding(
                        itemView as LinearLayout,
                        descriptionText,
                        descriptionTextNotCollapsible,
                        descriptionTitle
                    )
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    override fun onBind(
        item: Any,
        listener: Listener
    ) {
        val model = item as DescriptionViewModel
        refreshPosition()
        // The listener must be a SybeNoListener; any other Listener throws ClassCastException
        // here.
        this.listener = listener as SybeNoViewHolder.SybeNoListener
        binding.descriptionTitle.setSpannedOrHide(model.title?.spannableText)
        // The `== true` turns a null paragraph into false. A match needs a '<', then quoted runs
        // or characters other than quotes and '>', then a '>'. So "a < b > c" counts as markup and
        // "a < b" does not.
        val hasHtml = model.paragraph?.spannableText?.let { htmlTagRegex.containsMatchIn(it) } == true
        val isList: Boolean = model.paragraph?.spannableText?.contains("•") == true
        // Paragraphs with markup or a "•" bullet go to the non-collapsible view, which gets link
        // handling. Everything else goes to the collapsible EllipsizingTextView.
        if(hasHtml || isList) {
            binding.descriptionText.clearText()
            binding.descriptionTextNotCollapsible.movementMethod = LinkMovementMethod.getInstance()
            binding.descriptionTextNotCollapsible.setSpannedOrHide(model.paragraph?.spannableText)
        } else {
            binding.descriptionTextNotCollapsible.clearText()
            binding.descriptionText.setSpannedOrHide(model.paragraph?.spannableText)
            if (model.isCollapsed) {
                // Each click flips the collapsed state and then rewrites the title view with the
                // read-more or read-less string. That string replaces the model's title until the
                // row is bound again.
                binding.descriptionText.setOnClickListener {
                    binding.descriptionText.toggle()
                    binding.descriptionTitle.text = if (binding.descriptionText.isCollapsed) {
                        itemView.context.getString(R.string.hotel_details_info_readmore)
                    } else {
                        itemView.context.getString(R.string.hotel_details_info_readless)
                    }
                }
                binding.descriptionText.limitLinesAfterLayout(5, 4)
            } else {
                // Clears any line limit and toggle listener a recycled view kept from an earlier
                // collapsed bind.
                binding.descriptionText.maxLines = Int.MAX_VALUE
                binding.descriptionText.setOnClickListener(null)
            }
        }
    }

    /**
     * Both paragraph views get the same description_text label, though only one of them is given
     * the paragraph by onBind.
     */
    override fun bindPosition(position: Int) {
        binding.descriptionTitle.setContentDescriptionIndexed(R.string.description_title, position)
        binding.descriptionText.setContentDescriptionIndexed(R.string.description_text, position)
        binding.descriptionTextNotCollapsible.setContentDescriptionIndexed(R.string.description_text, position)
    }

    companion object {
        private val htmlTagRegex = """<("[^"]*"|'[^']*'|[^'">])*>""".toRegex()
    }
}

// The views under the names of their ids, in the order the holder passes them to EllipsizedTextBinding.
private val EllipsizedTextBinding.descriptionText get() = titleText
private val EllipsizedTextBinding.descriptionTextNotCollapsible get() = subtitleText
private val EllipsizedTextBinding.descriptionTitle get() = detailText
