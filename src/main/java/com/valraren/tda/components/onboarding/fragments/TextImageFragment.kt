/*
 * Shows one onboarding page with a title, a subtitle, an image and an optional action button, all
 * read from a parcelable model stored in the arguments under "uiModel". When the image string is a
 * valid URL it is loaded through the image loader; otherwise it is looked up as a drawable by
 * name. A click on the button sends the button's type to the parent fragment, which must implement
 * OnboardingActionListener. The listener is set in onAttach and cleared in onDetach.
 */
package com.valraren.tda.components.onboarding.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.image.loader.ImageRequestBuilder
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setImageResourceOrHide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.onboarding.adapters.uimodels.TextImagePageUiModel
import com.valraren.tda.databinding.OnBoardingTextImageFragmentBinding
import convert.isValidUrl
import onboarding.OnboardingActionListener

@SuppressLint("DiscouragedApi")
class TextImageFragment : BaseFragment(R.layout.on_boarding_text_image_fragment) {

    private val binding: OnBoardingTextImageFragmentBinding by viewBinding(
        OnBoardingTextImageFragmentBinding::bind
    )

    /**
     * requireNotNull throws on first access if there are no arguments or no "uiModel" entry, and
     * onViewCreated makes the first access.
     */
    private val uiModel: TextImagePageUiModel by lazy {
        requireNotNull(
            arguments?.getParcelable<TextImagePageUiModel>("uiModel")
        )
    }

    private val actionButton: Button get() = binding.pageActionBtn.primaryButton

    var parentListener: OnboardingActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails when there is no parent fragment or when the parent does not implement
        // the listener.
        parentListener = parentFragment as OnboardingActionListener
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = null;
    }


    override fun onInitialize() {
        // not implemented
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.pageTitle.setStringOrHide(uiModel.title)
        binding.pageSubtitle.setStringOrHide(uiModel.subtitle)
        // A null image becomes an empty string, which goes to the drawable-name branch.
        val image = uiModel.image ?: ""
        if (image.isValidUrl()) {
            ImageRequestBuilder.factory
                .create(requireContext())
                .apply {
                    imageView = binding.pageImage
                    setUrl(image)
                    load()
                }
        } else {
            // the image is the name of a bundled drawable
            val imageResId = requireContext()
                .resources
                ?.getIdentifier(
                    image,
                    "drawable",
                    requireContext().packageName
                )
            // The safe call on resources makes imageResId an Int?, and getIdentifier returns 0
            // when no drawable has that name.
            binding.pageImage.setImageResourceOrHide(
                imageResId
            )
        }

        // With no action model, the button keeps its layout state and gets no click listener.
        uiModel.actionButtonUiModel?.let { action ->
            if (action.actionBtnLabel.isNotEmpty()) {
                actionButton.setText(action.actionBtnLabel)
                actionButton.show()
            } else {
                actionButton.makeInvisible()
            }

            // The listener is attached even when an empty label made the button invisible.
            actionButton.setOnClickListener {
                // The safe call makes clicks do nothing after onDetach has cleared the listener.
                parentListener?.onActionClicked(action.actionBtnType)
            }

        }

    }

    override fun onFragmentVisible() {

    }

    companion object
}
