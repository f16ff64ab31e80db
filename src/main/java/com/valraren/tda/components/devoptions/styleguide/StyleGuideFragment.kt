/*
 * Shows five style-guide sample screens as swipeable pages under a tab strip, with a toolbar whose
 * back arrow hands control to the activity. A lazily built pager adapter holds the page titles in
 * order and a map from each title to its page. onViewCreated installs that adapter and then a tab
 * mediator that labels each tab from the same title list. The binding teardown undoes both, so
 * each new view gets a fresh mediator.
 */
package com.valraren.tda.components.devoptions.styleguide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.components.devoptions.styleguide.buttons.StyleGuideButtonsFragment
import com.valraren.tda.components.devoptions.styleguide.colours.StyleGuideColoursFragment
import com.valraren.tda.components.devoptions.styleguide.icons.StyleGuideIconsFragment
import com.valraren.tda.components.devoptions.styleguide.text.FontSizeFragment
import com.valraren.tda.components.devoptions.styleguide.text.FontStyleFragment
import com.valraren.tda.databinding.FragmentStyleGuideBinding
import app.ui.binding.viewBinding

class StyleGuideFragment : Fragment(R.layout.fragment_style_guide) {

    companion object

    // Releases the pager adapter and the tab mediator when the binding is destroyed
    private val binding: FragmentStyleGuideBinding by viewBinding(
        FragmentStyleGuideBinding::bind,
        {
            viewPager.adapter = null
            mediator?.detach()
            mediator = null
        }
    )
    private val viewPager: ViewPager2
        get() = binding.styleGuideViewpager

    internal val pagerAdapter: StyleGuidePagerAdapter by lazy {
        StyleGuidePagerAdapter(this).apply {
            // The order of this list sets the tab order, so position 0 is Colours and position 4
            // is Icons.
            val items = listOf(
                StyleGuideColoursFragment() to "Colours",
                FontStyleFragment() to "Font Styles",
                FontSizeFragment() to "Font Sizes",
                StyleGuideButtonsFragment() to "Buttons",
                StyleGuideIconsFragment() to "Icons",
            )
            titles.clear()
            fragmentsByTitle.clear()
            // Each title goes into both collections, so a repeated title would point two positions
            // at the fragment stored last.
            items.forEach { (fragment, title) ->
                titles.add(title)
                fragmentsByTitle[title] = fragment
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Holds a mediator only while a view exists; it is set in onViewCreated and cleared in the
     * binding teardown.
     */
    private var mediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbar.apply {
            setTitle(R.string.style_guide_label)
            Sydalio.setActionBarTitle(this, R.string.style_guide_label)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        // The adapter must be set before attach, because attach rejects a pager that has no
        // adapter. The tab at position 2 then reads titles[2], which is Font Sizes.
        viewPager.adapter = pagerAdapter
        mediator = TabLayoutMediator(binding.styleGuidePagerTabLayout, viewPager) { tab, position ->
            tab.text = pagerAdapter.titles[position]
        }
        mediator?.attach()
    }
}
