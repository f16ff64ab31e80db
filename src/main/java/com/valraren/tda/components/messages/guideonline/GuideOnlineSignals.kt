/*
 * Exposes the availability relay and runs completables whose outcome feeds it.
 */
package com.valraren.tda.components.messages.guideonline

import io.reactivex.Completable
import io.reactivex.Observable

interface GuideOnlineSignals {

    fun observeAvailable(): Observable<Boolean>

    fun subscribeCompletable(completable: Completable)
}
