/*
 * Displays the app's sample buttons with fixed demonstration labels. The view is inflated from the
 * buttons layout, and once it exists each included button layout is given its caption. The labels
 * are therefore set again on every new view, not once for the life of the fragment.
 */
package com.valraren.tda.components.devoptions.styleguide.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.databinding.FragmentStyleGuideButtonsBinding
import app.ui.binding.viewBinding

class StyleGuideButtonsFragment : Fragment() {

    companion object {}

    /**
     * The binding reads from the view that onCreateView returns, so it is only usable from
     * onViewCreated onward.
     */
    private val binding: FragmentStyleGuideButtonsBinding by viewBinding(FragmentStyleGuideButtonsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container only supplies layout parameters here; the fragment manager attaches the
        // view itself.
        return inflater.inflate(R.layout.fragment_style_guide_buttons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Sydalio.setText2(binding.primaryButton.primaryButton, "Primary Button")
        Sydalio.setText2(binding.secondaryButton.outlinedButton, "Secondary Button")
        Sydalio.setText2(binding.tertiaryButton.tertiaryButton, "Tertiary Button")
        // This holder's label and button are found by id under its root, not through generated
        // binding fields.
        binding.tertiaryBtnSubtitleHolder.root.apply {
            Sydalio.setText2(
                findViewById<TextView>(R.id.tertiary_btn_subtitle),
                "Tertiary Button With Subtitle (label)"
            )
            Sydalio.setText2(
                findViewById<TextView>(R.id.tertiary_button),
                "Tertiary Button"
            )
        }
        Sydalio.setText2(binding.retryButton.retryButton, "Retry Button")
    }
}
