/*
 * Binds the header row of the important information list. The constructor checks the row layout
 * for four child views and keeps the two text views. onBind fills them with a fixed label and the
 * model's title, and forwards row clicks to an ImportantInfoListener with the holder's position.
 * bindPosition gives both text views content descriptions built from string resources and the
 * row's position.
 */
package app.importantinfo.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.RelativeTextPairBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel

/**
 * Implementation of [BaseViewHolder] for the important information header.
 */
class ImportantInfoHeaderViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Holds the root RelativeLayout and the two text views. It is always set once the constructor
     * returns, because any missing view makes the constructor throw.
     */
    val binding: RelativeTextPairBinding

    init {
        // Looks up every required child view, remembering the first one that is missing
        var missingId = R.id.section_divider
        var boundViews: RelativeTextPairBinding? = null
        // The divider and the selected indicator are only checked for presence and are not kept.
        // Example: if the divider and indicator exist but section_subTitle does not, missingId
        // stays section_subTitle, and the exception names that resource.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.section_divider) != null) {
            missingId = R.id.section_selected_indicator
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.section_selected_indicator) != null) {
                missingId = R.id.section_subTitle
                val sectionSubTitle = ViewBindings.findChildViewById<TextView>(view, R.id.section_subTitle)
                if (sectionSubTitle != null) {
                    missingId = R.id.section_title
                    val sectionTitle = ViewBindings.findChildViewById<TextView>(view, R.id.section_title)
                    if (sectionTitle != null) {
                        // The root view must itself be a RelativeLayout, or this cast throws.
                        boundViews = RelativeTextPairBinding(view as RelativeLayout, sectionSubTitle, sectionTitle)
                    }
                }
            }
        }
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Called when we needs to bind data
     */
    override fun onBind(viewModel: Any, listener: Listener) {
        // Any other model type makes this cast throw a ClassCastException.
        val importantInfoUiModel = viewModel as ImportantInfoHeaderUIModel
        refreshPosition()

        Sydalio.setText(binding.titleView, getResString(R.string.importantinfo_things_to_note_label))
        Sydalio.setText(
            binding.subtitleView,
            importantInfoUiModel.title
        )

        // Only listeners that extend ImportantInfoListener get the click, and for any other
        // listener type the click does nothing. position is read when the click happens, not when
        // the row is bound.
        itemView.setOnClickListener {
            (listener as? ImportantInfoListener)?.onHeaderClick(importantInfoUiModel, position)
        }
    }

    override fun bindPosition(numericPosition: Int) {
        binding.subtitleView.setContentDescriptionIndexed(R.string.important_info_country_title, numericPosition)
        binding.titleView.setContentDescriptionIndexed(R.string.important_info_country_sub_title, numericPosition)
    }

    /**
     * The default no-op lets subclasses override onHeaderClick only when they need header clicks.
     */
    abstract class ImportantInfoListener : BaseViewHolder.Listener() {
        open fun onHeaderClick(viewModel: BaseViewModel, position: Int) {
            // no ops
        }
    }
}
