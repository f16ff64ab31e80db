/*
 * A horizontal LinearLayout that inflates the preference element layout, adds it as its only child
 * and exposes its icon and title through a binding.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ConstraintImageTextBinding
import com.valraren.tda.R

public class PreferenceElementView : LinearLayout {

    public val binding: ConstraintImageTextBinding

    /**
     * Only a Context constructor exists, so this view can be created in code but not inflated from
     * XML.
     */
    public constructor(context: Context?) : super(context, null, 0) {
        // The layout is inflated without attaching, then added explicitly so it becomes the single
        // child.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.preference_element, this, false)
        addView(view)
        val elementIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.element_icon)
        // The title is looked up only after the icon is found, so when both are missing the error
        // names the icon's ID.
        val elementTitle = elementIcon?.let { ViewBindings.findChildViewById<TextView>(view, R.id.element_title) }
        if (elementIcon == null || elementTitle == null) {
            throw NullPointerException(
                            "Missing required view with ID: "
                            + view.resources.getResourceName(if (elementIcon != null) {
                              R.id.element_title
                            } else R.id.element_icon))
        }

        binding = ConstraintImageTextBinding(
            view as ConstraintLayout,
            elementIcon,
            elementTitle,
        )
        orientation = HORIZONTAL
    }
}
