/*
 * Base for the app's RecyclerView holders. It keeps the attached RecyclerView, a StringProvider
 * for text lookups and a Listener type whose callbacks do nothing by default. Each bind entry
 * point first calls refreshPosition, which computes itemPosition and hands it to bindPosition,
 * where subclasses set position-based content such as content descriptions; onBind then calls bind
 * for the item content. attachRecyclerView should run before binding, since itemPosition reads the
 * stored RecyclerView to tell a RecyclerViewPager from a plain list.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.FaqCardUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationMasterListItemUiModel
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.Lifecycle2
import com.valraren.tda.core.di.resources.ResourceHolder
import config.ConfigAware

abstract class BaseViewHolder<in T : Any>(
    itemView: View,
    @JvmField val stringProvider: StringProvider
) :
    RecyclerView.ViewHolder(itemView), ConfigAware, Lifecycle2 {

    /**
     * Set by attachRecyclerView and cleared by detachRecyclerView. itemPosition falls back to
     * absoluteAdapterPosition while it is null or not a pager.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Lazy, so the NoOpListener is created only when onBind is called without a listener.
     */
    @JvmField
    val defaultListener = lazy { NoOpListener() }

    /**
     * Takes the StringProvider from ResourceHolder.
     */
    constructor(view: View) : this(view, ResourceHolder.getStringProvider())

    /**
     * In a pager the child adapter position is used, reduced modulo the wrapped item count when
     * the pager is infinite. Example: position 12 with 5 items gives 2. A pager with no wrapped
     * adapter yields 0.
     */
    val itemPosition: Int
        get() {
            return if (recyclerView is RecyclerViewPager) {
                val pager = recyclerView as RecyclerViewPager

                val wrappedAdapter =
                    pager.wrappedAdapter ?: return 0

                var position = pager.getChildAdapterPosition(itemView)
                if (pager.infinite) {
                    position %= wrappedAdapter.itemCount
                }

                position
            } else {
                absoluteAdapterPosition
            }
        }

    @CallSuper
    open fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    @CallSuper
    open fun detachRecyclerView() {
        recyclerView = null
    }

    /**
     * When no listener is passed, this holder's own NoOpListener is used.
     */
    @CallSuper
    open fun onBind(item: T, listener: Listener = defaultListener.value) {
        refreshPosition()
        bind(item, listener)
    }

    /**
     * Binds the item's content; onBind calls it after refreshPosition. Does nothing by default.
     */
    open fun bind(model: T, listener: Listener) {
    }

    /**
     * Only refreshes the position; subclasses add their own updates.
     */
    @CallSuper
    open fun onBindPosition(item: T, listener: Listener?, position: Int) {
        refreshPosition()
    }

    @CallSuper
    open fun onBindPayloads(item: T, listener: Listener?, payloads: List<Any>?) {
        refreshPosition()
    }

    @CallSuper
    open fun onRebind(item: T?, listener: Listener) {
        refreshPosition()
    }

    open fun onDetach() {
    }

    @CallSuper
    open fun bindPosition(itemPosition: Int) { }

    /**
     * Called by each bind entry point, so bindPosition sees the position for the current binding.
     */
    fun refreshPosition() {
        ConfigHolder.appConfig
        bindPosition(itemPosition)
    }

    /**
     * Example: a string "Photo" and index 2 give "Photo_2".
     */
    fun getIndexedString(resId: Int, index: Int) =
        "${stringProvider.getString(resId)}_$index"

    fun getFormattedString(resId: Int, vararg values: Any) =
        stringProvider.getStringWithArgs(resId, *values)

    fun getResString(resId: Int) =
        stringProvider.getString(resId)

    fun getFormattedPairsString(
        resId: Int,
        vararg values: Pair<String, String>
    ): String {
        return stringProvider.getStringWithParams(resId, *values)
    }


    /**
     * Subclasses override only the callbacks they handle. ViewHolderClickListener, for example,
     * calls onDismiss for click kind 0.
     */
    abstract class Listener {

        open fun onPositionAction(position: Int) {}
        open fun onStringAction(value: String) {}
        open fun onModelAction(model: BaseViewModel) {}
        open fun onModelTertiary(model: BaseViewModel) {}
        open fun onFaqClick(model: FaqCardUiModel) {}
        open fun onLinkClick(linkTarget: String) {}

        /**
         * Dictates which item the user has selected with the respective contact
         */
        open fun onContactAction(position: Int, contact: String) {}
        open fun onBannerClick(model: InfoBannerUiModel) {}
        open fun onMapInfoClick(model: MapInfoCardViewModel) {}
        open fun onDestinationClick(model: DestinationMasterListItemUiModel) {}
        open fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {}
        open fun onSecondaryButtonClick(model: SecondaryButtonViewModel){}
        open fun onTertiaryButtonClick(model: TertiaryButtonViewModel?){}
        open fun onModelSecondary(model: BaseViewModel){}

        /** A primary action on the whole model, such as toggling its shortlist state. */
        open fun onModelPrimary(model: BaseViewModel) {}

        /** A secondary action on a view of the item, such as its share icon; the view is passed. */
        open fun onContainerSecondary(view: View) {}

        /** The id of an item that was just expanded; null for items without an id. */
        open fun onItemIdAssigned(itemId: Int?) {}

        open fun onExpandedChanged(
            expandedViewId: String,
            isExpanded: Boolean
        ) {
        }

        open fun onDismiss() {}
    }

}
