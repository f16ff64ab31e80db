/*
 * Narrows the item presenter so its view type must implement the empty View2 interface.
 */
package com.valraren.tda.landetec.presenters

abstract class BasePresenter<V : BasePresenter.View2> : ItemPresenter<V>() {

    interface View2 : ItemPresenter.ItemView
}
