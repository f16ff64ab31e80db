package com.valraren.tda.components.pridevo.fragments.behaviors

import android.view.View
import app.cynotor.PrideVoFooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import pridevo.uimodels.PrideVoUiModel

/**
 * Behaviours of the holiday details screen: the price footer instead of the default footer, and
 * the screen-wide loading, refreshing and shortlist states spread over the footer, the loader and
 * the collapsing toolbar. Calls made before the views exist do nothing.
 */
class PrideVoBehaviourManager : BehaviorManager() {

    override fun addFooterBehavior() = behaviors.add(PrideVoFooterBehavior())

    private val footerBehavior: PrideVoFooterBehavior?
        get() = behaviors.firstOrNull { it is PrideVoFooterBehavior } as? PrideVoFooterBehavior

    private val loadingBehavior: LoadingBehavior?
        get() = behaviors.firstOrNull { it is LoadingBehavior } as? LoadingBehavior

    private val toolbarBehavior: CollapsingToolbarBehavior?
        get() = behaviors.firstOrNull { it is CollapsingToolbarBehavior } as? CollapsingToolbarBehavior

    /**
     * Shows the price footer of the holiday. The price note and its divider are hidden when the
     * holiday has no note.
     */
    fun bindHoliday(prideVo: PrideVoUiModel) {
        val footer = prideVo.footer
        footerBehavior?.binding?.run {
            priceView.text = footer.price
            titleView.text = footer.priceBreakdownLabel
            actionButton.text = footer.personaliseHolidayLabel
            val note = footer.priceCanChange
            subtitleView.text = note
            subtitleView.visibility = if (note.isNullOrEmpty()) View.GONE else View.VISIBLE
            dividerView.visibility = subtitleView.visibility
            footerView.visibility = View.VISIBLE
        }
    }

    /** While the details load, the loader shows and the footer is hidden. */
    fun setLoadingState(isLoading: Boolean) {
        loadingBehavior?.setLoading(isLoading)
        footerBehavior?.binding?.footerView?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /** A refresh keeps the content on screen; only the footer actions are disabled meanwhile. */
    fun setHolidayRefreshingState(isRefreshing: Boolean) {
        footerBehavior?.binding?.actionButton?.isEnabled = !isRefreshing
    }

    /** Sets the toolbar heart: unchecked when the holiday is not shortlisted. */
    fun uncheckShortlist(unchecked: Boolean) {
        toolbarBehavior?.shortlistButton()?.isChecked = !unchecked
    }

    /** Shows or hides the loader over the screen, e.g. while a share link is built. */
    fun showProgress(show: Boolean) {
        loadingBehavior?.setLoading(show, true)
    }

    /**
     * Shows the price note of the footer as the "almost there" hint, or hides it.
     */
    fun showAlmostThere(visible: Boolean) {
        footerBehavior?.binding?.subtitleView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
