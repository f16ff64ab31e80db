package com.valraren.tda.components.highlights.data.uimodels

import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.marker.Countable

/**
 * Base class contains common information about the type for all possible card types
 */
abstract class BaseCardUIModel : BaseViewModel(), Countable {

    /**
     * Every card defaults to priority 0 unless a subclass overrides it, as the countdown card
     * does.
     */
    open val priority: Int
        get() = 0

    /** Cards are ordered by priority, highest first. */
    override fun count(): Int = priority

    /**
     * The card type.
     */
    abstract val cardType: String

    /**
     * The value for analytics.
     */
    abstract val analyticsEventName: String?

    /** The kind of link the card opens, and the link; null for cards that open nothing. */
    open val deepLinkType: String?
        get() = null

    open val deepLink: String?
        get() = null

    /** The card's style name and its action, for the cards the server styles. */
    open val style: String?
        get() = null

    open val action: String?
        get() = null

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
