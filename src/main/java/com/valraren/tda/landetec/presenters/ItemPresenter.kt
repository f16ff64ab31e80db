/*
 * Extends the credentials presenter with an item id and type taken from a Bundle.
 */
package com.valraren.tda.landetec.presenters

import android.os.Bundle

abstract class ItemPresenter<V : ItemPresenter.ItemView> : CredentialsPresenter<V>() {

    @JvmField
    var itemId: String? = ""

    @JvmField
    var itemType: Int = 0

    /**
     * Runs the inherited readArguments first; a null bundle or absent key leaves the id empty and
     * the type -1, unlike the field default of 0.
     */
    fun readItemArguments(bundle: Bundle?) {
        readArguments(bundle)
        itemId = bundle?.getString("id", "") ?: ""
        itemType = bundle?.getInt("ITEM_TYPE", -1) ?: -1
    }

    interface ItemView : CredentialsPresenter.CredentialsView
}
