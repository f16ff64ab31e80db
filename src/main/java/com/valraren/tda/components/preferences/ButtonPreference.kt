/*
 * Shows one preference row holding a single button whose layout depends on the element's type.
 * Each bind clears the row's container and inflates a fresh button. It then sets the button's
 * text, an accessibility description from the two indices and margins from the element's padding,
 * and attaches a debounced click action built from this preference. The key joins both indices, so
 * light 2 and dark 0 give "ButtonPreference_2_0".
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionWithTwoIndices
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.ButtonType
import com.valraren.utils.RecyclerViewUtils

/**
 * The Button Preference
 * @param context the context
 * @param preferenceButton the preference button
 * @param actionListener the action listener
 * @param lightIndex the light index
 * @param darkIndex the dark index
 * */
internal class ButtonPreference(
    context: Context,
    val preferenceButton: ButtonElement,
    val actionListener: ActionListener,
    private val lightIndex: Int,
    private val darkIndex: Int
) : Preference(context) {

    private lateinit var buttonContainer: LinearLayout

    /**
     * Turns a padding value in dp into pixels using this context's resources.
     */
    private val convert = { value: Int ->
        RecyclerViewUtils.dipToPixels(value, context.resources)
    }

    /**
     * Held as a Lazy object rather than a delegate, hence the .value reads.
     */
    private val inflater = (lazy {
        LayoutInflater.from(context)
    })

    /**
     * Binds the [PreferenceViewHolder]
     * */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        buttonContainer = holder.findViewById(R.id.main_content_preference_button_container)
            as LinearLayout

        // Any other type value throws, so an unmapped type fails the bind instead of showing an
        // empty row.
        val buttonLayout = when (preferenceButton.type) {
            ButtonType.PRIMARY -> R.layout.viewholder_primary_button
            ButtonType.SECONDARY -> R.layout.viewholder_secondary_button
            ButtonType.TERTIARY -> R.layout.viewholder_tertiary_button
            else -> throw IllegalArgumentException("unexpected button type")
        }
        val buttonView = inflater
            .value
            .inflate(buttonLayout, buttonContainer, false)

        if (buttonView is Button) {
            // A recycled holder may still hold the button from an earlier bind; clearing first
            // keeps exactly one button in the row.
            buttonContainer.removeAllViews()
            buttonContainer.addView(buttonView)
            buttonView.setContentDescriptionWithTwoIndices(
                R.string.preferences_element_button,
                lightIndex,
                darkIndex
            )
            Sydalio.setText2(buttonView, preferenceButton.title)
            // Replaces the params generated on inflate so the button spans the container's full
            // width.
            buttonView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Padding from the element becomes outer margins, in start, top, end, bottom
                // order.
                setMargins(convert(preferenceButton.padding.start),
                        convert(preferenceButton.padding.top),
                        convert(preferenceButton.padding.end),
                        convert(preferenceButton.padding.bottom)
                )
            }

            // The action is built from this preference, whose preferenceButton and actionListener
            // are public.
            buttonView.setDebouncedClickListener(
                delay = R.integer.delay_1000_millis,
                action = ButtonPreferenceAction(this)
            )
        }
        // Runs after the button setup, so the base class still binds its standard views for this
        // row.
        super.onBindViewHolder(holder)
    }

    /**
     * Gets the button preference's key
     * @return the button preference's key
     * */
    override fun getKey(): String = "ButtonPreference_${this.lightIndex}_${this.darkIndex}"
}
