package com.valraren.tda.components.complaints.views

import com.valraren.utils.date.DateServiceLocator
import app.datepicker2.DepartureDatePresenter

internal class ComplaintsUserInfoLazyInit(private val userInfoView: ComplaintsUserInfoView) :
    Function0<DepartureDatePresenter> {
    /**
     * Each call builds a new presenter from the view's current context and departure date layout.
     */
    override fun invoke(): DepartureDatePresenter {
        return DepartureDatePresenter(
            userInfoView.context,
            userInfoView.departureDateLayout,
            DateServiceLocator.getDateService(),
        )
    }
}
