package com.valraren.tda.landetec.base.fragments.behaviors.footer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.FragmentBehavior
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setTextOrHide
import com.valraren.tda.landetec.extensions.show
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.CardInfoBinding

/**
 * Handles the progress footer: loading state, progress image, status texts and the continue button.
 */
class ProgressFooterBehavior : FragmentBehavior<CardInfoBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lookups run in order, and the first missing id throws with its resource name, so a
        // mismatched layout fails here.
        val footerText = requireChildView<TextView>(view, R.id.progress_description)
        val valueText = requireChildView<TextView>(view, R.id.submit_additional_info)
        val titleText = requireChildView<TextView>(view, R.id.submit_additional_info_detail)
        val button = requireChildView<MaterialButton>(view, R.id.submit_continue_button)
        // The same button fills both slots of the pair, so continueButton (secondButton) is this
        // button.
        val buttonBinding = ButtonPairBinding2(button, button)
        val icon = requireChildView<ImageView>(view, R.id.submit_progress_image)
        val progress = requireChildView<ContentLoadingProgressBar>(view, R.id.submit_progress_loading)
        val detailText = requireChildView<TextView>(view, R.id.submit_progress_text)
        // The status container is required in the layout but not kept in the binding
        requireChildView<ConstraintLayout>(view, R.id.submit_status_container)
        val infoText = requireChildView<TextView>(view, R.id.submit_title)
        // Arguments are positional and must follow the CardInfoBinding constructor order.
        // setInfoTexts reaches these views only through its properties.
        binding = CardInfoBinding(
            view,
            titleText,
            infoText,
            detailText,
            buttonBinding,
            icon,
            progress,
            valueText,
            footerText
        )
    }

    /**
     * Finds a required child view or fails with the resource name of the missing id
     */
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Gets the continue button view from the binding
     */
    val continueButton: MaterialButton?
        get() = binding?.includeBlock?.secondButton

    /**
     * Gets the progress bar view from the binding
     */
    val progressBar: ContentLoadingProgressBar?
        get() = binding?.progress

    /**
     * Gets the progress image view from the binding
     */
    val progressImage: ImageView?
        get() = binding?.icon

    /**
     * Shows the continue button with the given text and click action.
     */
    fun showContinueButton(buttonText: String, onClickAction: () -> Unit): Unit? =
        continueButton?.run {
            // While the binding is absent, for example before onViewCreated, nothing happens and
            // the result is null.
            show()
            Sydalio.setText2(this, buttonText)
            setDebouncedClickListener(R.integer.delay_1000_millis, onClickAction)
        }

    /**
     * Shows the progress image
     */
    fun showProgressImage(): Unit? = progressImage?.run {
        show()
    }

    /**
     * Hides the progress bar (loading spinner)
     */
    fun hideProgressBar(): Unit? = progressBar?.run {
        makeInvisible()
    }

    /**
     * Sets text values for the info block views.
     */
    fun setInfoTexts(
        infoText: CharSequence? = null,
        detailText: CharSequence? = null,
        footerText: CharSequence? = null,
        valueText: CharSequence? = null,
        titleText: CharSequence? = null
    ) {
        // Every call writes all five views, and omitted arguments default to null. For example,
        // setInfoTexts(infoText = "x") also passes null to the other four.
        binding?.subtitleText?.setTextOrHide(infoText)
        binding?.detailText?.setTextOrHide(detailText)
        binding?.footerText?.setTextOrHide(footerText)
        binding?.valueText?.setTextOrHide(valueText)
        binding?.titleText?.setTextOrHide(titleText)
    }
}
