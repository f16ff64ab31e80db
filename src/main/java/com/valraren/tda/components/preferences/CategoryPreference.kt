/*
 * Binds a settings category header made of a title and an optional icon fetched from a URL, each
 * given an accessibility description from the category index. A blank or missing URL hides the
 * icon. Otherwise the image loader draws into the icon and the shared confirmation listener shows
 * it on confirmation. The key is "CategoryPreference_" plus the index, so index 3 gives
 * "CategoryPreference_3".
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import app.callbacks.ConfirmationListener
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.preferences.mappers.objects.Category
import app.image.loader.ImageRequestBuilder

/**
 * The category preference binds the category
 * @param context the context
 * @param category the category group
 * @param index the category index
 * */
internal class CategoryPreference(
    context: Context,
    private val category: Category,
    private val index: Int
) : PreferenceCategory(context) {

    private lateinit var title: TextView

    private lateinit var icon: ImageView

    /**
     * Reads icon, so it is only valid after onBindViewHolder has assigned it; the same listener is
     * reused on every bind.
     */
    private val confirmationListener = (object : ConfirmationListener {

        override fun onConfirm() {
            icon.show()
        }

        // onCancel does nothing, leaving the icon's visibility as it was.
        override fun onCancel() = Unit
    })

    /**
     * Binds the [PreferenceViewHolder]
     * @param holder the [PreferenceViewHolder]
     * */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        title = holder.findViewById(R.id.category_title) as TextView
        val mainContent: View = holder.findViewById(R.id.main_content)
        icon = holder.findViewById(R.id.category_icon) as ImageView

        icon.setContentDescriptionIndexed(
                R.string.preferences_category_icon,
                index
        )

        title.setContentDescriptionIndexed(
                R.string.preferences_category_title,
                index
        )

        // isNullOrBlank treats null, empty and whitespace-only URLs alike, so none of them starts
        // a request.
        if (category.iconURL.isNullOrBlank()) {
            icon.hide()
        } else {
            val imageRequest = ImageRequestBuilder.create(context)
            imageRequest.setUrl(category.iconURL)
            imageRequest.imageView = icon
            imageRequest.loadedCallback = confirmationListener
            imageRequest.load()
        }

        Sydalio.setText2(title, category.title)
        // The custom binding happens first; the base class binds its own parts afterward.
        super.onBindViewHolder(holder)
    }

    /**
     * Gets the category preference's key
     * @return the key
     * */
    override fun getKey(): String = "CategoryPreference_${this.index}"
}
