package com.valraren.tda.components.highlights.data.uimodels

import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.marker.Countable

/**
 * Base class contains common information about the type for all possible card types
 */
internal abstract class BaseCardUIModel : BaseViewModel(), Countable {

    /**
     * Every card defaults to priority 0 unless a subclass overrides it, as the countdown card
     * does.
     */
    override val priority: Int
        get() = 0

    /**
     * The card type.
     */
    abstract fun getCardType(): String

    /**
     * The value for analytics.
     */
    abstract fun getAnalyticsEventName(): String?

    /**
     * User readable card description
     */
    open fun getDescription(): String? {
        return null
    }

    /**
     * User readable card body
     */
    open fun getBody(): String? {
        return null
    }

    /**
     * Card image url
     */
    open val imageUrl: String = ""

    /**
     * Null by default. Only subclasses that override this or getCaption supply a value.
     */
    open fun getLabel(): String? {
        return null
    }

    open fun getCaption(): String? {
        return null
    }

    /**
     * User readable card title
     */
    open val title: String = ""

    /**
     * User readable card subtitle
     */
    open val subTitle: String = ""

    /**
     * Null by default. Only cards that override it provide action text.
     */
    open val actionText: String?
        get() = null

    /**
     * The model used for share action if any, should be null if no share action applicable
     */
    open val shareModel: ShareModel?
        get() = null

    /**
     * The map containing additional properties of the card
     */
    open fun getHeaders(): Map<String, String>? {
        return null
    }
}
