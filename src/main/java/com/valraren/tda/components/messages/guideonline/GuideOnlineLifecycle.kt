/*
 * Ties the state subscription to a caller's CompositeDisposable and releases the source.
 */
package com.valraren.tda.components.messages.guideonline

import io.reactivex.disposables.CompositeDisposable

interface GuideOnlineLifecycle {

    fun bind(compositeDisposable: CompositeDisposable)

    fun clear()
}
