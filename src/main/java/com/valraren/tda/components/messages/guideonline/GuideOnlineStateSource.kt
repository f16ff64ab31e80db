/*
 * Provides the Boolean availability stream and a way to cancel pending work.
 */
package com.valraren.tda.components.messages.guideonline

import io.reactivex.Observable

interface GuideOnlineStateSource {

    fun observeState(): Observable<Boolean>

    fun dispose()
}
