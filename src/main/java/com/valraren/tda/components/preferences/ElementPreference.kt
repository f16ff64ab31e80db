/*
 * Binds one settings element row made of a title and an optional remote icon, both described for
 * accessibility by the category and group indices. When iconURL is non-null, the loader targets
 * the icon and the listener makes it visible on confirmation. The key joins both indices, so
 * category 1 and group 4 give "ElementPreference_1_4".
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.callbacks.ConfirmationListener
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionWithTwoIndices
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.components.preferences.mappers.objects.Element
import app.image.loader.ImageRequestBuilder

/**
 * The element preference bind the [Element]
 * @param context the context
 * @param element the element
 * @param categoryIndex the category index
 * @param elementGroupIndex the group index
 * */
internal class ElementPreference(
    context: Context,
    private val element: Element,
    private val categoryIndex: Int,
    private val elementGroupIndex: Int
) : Preference(context) {

    private lateinit var icon: ImageView

    private lateinit var title: TextView

    /**
     * Relies on icon being assigned in onBindViewHolder before any load is started.
     */
    private val confirmationListener = (object : ConfirmationListener {

        override fun onConfirm() {
            icon.visibility = View.VISIBLE
        }

        override fun onCancel() = Unit
    })

    /**
     * Binds the [PreferenceViewHolder]
     * @param holder the [PreferenceViewHolder]
     * */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        val mainContent: View = holder.findViewById(R.id.main_content)
        icon = holder.findViewById(R.id.element_icon) as ImageView
        title = holder.findViewById(R.id.element_title) as TextView

        // The same index pair goes into both descriptions and matches the pair used in the key.
        icon.setContentDescriptionWithTwoIndices(
            R.string.preferences_element_icon,
            categoryIndex,
            elementGroupIndex
        )

        title.setContentDescriptionWithTwoIndices(
            R.string.preferences_element_title,
            categoryIndex,
            elementGroupIndex
        )

        // Only a null URL skips loading; unlike CategoryPreference, a blank string still starts a
        // request. With no request, the icon keeps its existing visibility.
        element.iconURL?.apply {
            val imageRequest = ImageRequestBuilder.create(context)
            imageRequest.setUrl(element.iconURL)
            imageRequest.loadedCallback = confirmationListener
            imageRequest.imageView = icon
            imageRequest.load()
        }
        title.setStringOrHide(element.title)
        // The base binding runs after the custom views are set.
        super.onBindViewHolder(holder)
    }

    /**
     * Gets the element preference's key
     * @return the key
     * */
    override fun getKey(): String = "ElementPreference_${this.categoryIndex}_${this.elementGroupIndex}"
}
