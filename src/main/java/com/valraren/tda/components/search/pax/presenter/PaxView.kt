/*
 * Declares the screen calls PaxPresenter makes: counts, the four count buttons, errors, age
 * limits, per-passenger views, loading and progress state, and dismissal.
 */
package com.valraren.tda.components.search.pax.presenter

import com.valraren.tda.landetec.base.fragments.ProgressView
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import io.reactivex.Flowable
interface PaxView : ProgressView {
    fun setLoading(isLoading: Boolean)
    fun setContinueEnabled(isEnabled: Boolean)
    fun addAdultButtonEnable(value: Boolean)
    fun addChildrenButtonEnable(value: Boolean)
    fun removeAdultButtonEnable(value: Boolean)
    fun removeChildrenButtonEnable(value: Boolean)
    /**
     * The presenter passes an empty string to clear the error.
     */
    fun showError(message: String)
    fun setAdultCount(count: Int)
    fun setChildrenCount(count: Int)
    /**
     * Receives applyModel's lower bound: 0, or infant max age plus one when infants are
     * disallowed.
     */
    fun setAgeLimits(infantMaxAge: Int, childMaxAge: Int)
    fun setPassengersPresent(present: Boolean)
    fun passengerSelections(): Flowable<PaxPassengerModel>
    fun resetPassengerList()
    fun addPassengerView(model: PaxPassengerModel)
    fun notifyAgeNotSet()
    fun setProgressVisible(visible: Boolean)
    fun dismiss()
}
