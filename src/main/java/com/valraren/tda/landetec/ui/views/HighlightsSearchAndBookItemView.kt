/*
 * Item view that inflates the search-and-book highlight layout into itself, binds its text and
 * image, and fills them from a SearchAndBookTabViewConfig. The binding is built during
 * construction, so a missing child fails when the view is created rather than on bind. Calling
 * bind sets the title, sets the icon with a fallback, sets indexed content descriptions, and then
 * shows the root.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.core.utils.DrawableMapper
import app.ui.binding3.TitleIconBinding
import app.viewconfig.SearchAndBookTabViewConfig

@StabilityInferred(parameters = 0)
class HighlightsSearchAndBookItemView(context: Context) : ConstraintLayout(context) {

    val binding: TitleIconBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.highligths_search_and_book_item, this, false)
        addView(view)
        // Holds the ID being looked up, so the exception below names the first absent child,
        // checking description before image.
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (description != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                return@run TitleIconBinding(view as ConstraintLayout, description, image)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Both views get the same position, so the title and image of one tab share an index.
     */
    private fun setAutomationKeys(position: Int) {
        with(binding) {
            titleText.setContentDescriptionIndexed(
                R.string.search_and_book_tabs_subtitle, position
            )
            iconImage.setContentDescriptionIndexed(
                R.string.search_and_book_tabs_image, position
            )
        }
    }

    fun bind(config: SearchAndBookTabViewConfig) {
        Sydalio.setText2(binding.titleText, config.titleText)
        binding.iconImage.apply {
            setImageResource(
                DrawableMapper.instance.nameToIconResourceStrict(
                    config.icon
                ).let {
                    // A result of -1 means the name could not be mapped; for example, an unknown
                    // icon name falls back to ic_holiday_search.
                    if (it == -1) R.drawable.ic_holiday_search
                    else it
                }
            )
        }
        // The tab index from the config is the position used for the content descriptions.
        setAutomationKeys(config.tabIndex)
        binding.root.show()
    }

}
