/*
 * Hosts a vertical list of the fixed text styles below, one row per style, with dividers between
 * rows. The adapter and the divider are built lazily once per fragment and attached to each new
 * view in onViewCreated, so they outlive any single view. The view binding's release block clears
 * the RecyclerView's adapter, which is why onViewCreated adds no lifecycle observer of its own.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.databinding.FragmentStyleGuideWithListBinding

/**
 *
 * Displays a list of [fontStyles]
 */
internal class FontStyleFragment : Fragment() {

    /**
     * Clearing the adapter when the view is destroyed unregisters the old RecyclerView from the
     * adapter, which lives as long as the fragment.
     */
    private val binding: FragmentStyleGuideWithListBinding by viewBinding(FragmentStyleGuideWithListBinding::bind) {
        it.styleGuideRecyclerView.adapter = null
    }

    /**
     * Created on first use in onViewCreated and kept when the view is recreated. The list is
     * fixed, so the adapter never needs refreshing.
     */
    private val adapter by lazy { FontStyleAdapter(fontStyles) }

    private val itemDecoration by lazy {
        // First accessed in onViewCreated, where both context and requireContext are available.
        // The !! below throws if the divider drawable cannot be loaded.
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.simple_divider_with_bg
                )!!
            )
        }
    }

    /**
     * Inflates the same list layout that the binding delegate binds to. The binding is read only
     * after this method returns a view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_style_guide_with_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.styleGuideRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside run the bare name adapter refers to the
            // RecyclerView's property.
            adapter = this@FontStyleFragment.adapter
            // The decoration object is reused, so after the view is recreated the same instance is
            // added to the new RecyclerView.
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Each entry is a style id whose resource entry name becomes the row text, so a duplicate id
     * gives two identical rows. setTextAppearance reads only text-appearance attributes from a
     * style. For the widget styles in the list, such as the check box and input styles, only those
     * attributes show.
     */
    companion object {

        // TODO: sort this list
        private val fontStyles: List<Int> = listOf(
            R.style.Body17,
            R.style.Body17Bold,
            R.style.Body17Grey,
            R.style.Body17White,
            R.style.Body17WhiteBold,
            R.style.Body17Dark,
            R.style.Body17DarkBold,
            R.style.Body17BlackBold,
            R.style.Body17DarkBlueBold,
            R.style.Body17DarkBlueRegular,
            R.style.TitleSmall17,
            R.style.TitleSmall17Bold,
            R.style.Title20Light,
            R.style.Title20LightBold,
            R.style.Title20Black,
            R.style.Title20BlackBold,
            R.style.Title20DarkBold,
            R.style.Title24Light,
            R.style.Title24LightBold,
            R.style.Title24Dark,
            R.style.Title24DarkBold,
            R.style.Title32Light,
            R.style.Mega40BlackBold,
            R.style.TuiFontStyle,
            R.style.NewBigTitle,
            R.style.NewTitle,
            R.style.SubTitle,
            R.style.ListHeaderSubtitle,
            R.style.BoldListHeaderSubtitle,
            R.style.Headline,
            R.style.NewHeadline20,
            R.style.NewHeadline24,
            R.style.SecondaryToolbarTitle,
            R.style.SubHeadline,
            R.style.NewSubHeadline,
            R.style.NewSubHeadlineDarkGrey,
            R.style.PrimaryText,
            R.style.LargerPrimaryText,
            R.style.SecondaryText,
            R.style.NewBoldBigTitle,
            R.style.BoldTitle,
            R.style.NewBoldTitle,
            R.style.BoldSubTitle,
            R.style.BoldHeadline,
            R.style.NewBoldHeadline20,
            R.style.NewBoldHeadline20Black,
            R.style.NewBoldHeadline24,
            R.style.BoldSubHeadline,
            R.style.BoldPrimaryText,
            R.style.BoldSecondaryText,
            R.style.InvisibleText,
            R.style.ToolBarTextAppearance,
            R.style.AuthLabel,
            R.style.HintLabel,
            R.style.TuiRadioButton,
            R.style.AuthenticationInputEditText,
            R.style.TextInputLayoutHintAppearance,
            R.style.EditAccountHintTextAppearance,
            R.style.CheckBox,
            R.style.HintText,
            R.style.ErrorText,
            R.style.ExcursionWhatsIncluded,
            R.style.BodySmall15Grey,
            R.style.BodySmall15GreyBold,
            R.style.BodySmall15White,
            R.style.BodySmall15Dark,
            R.style.BodySmall15DarkBold
        )
    }
}
