/*
 * Implements both the consumer and the mapper roles of AuthViewModel's sign-in chain, so behavior
 * depends on the method the chain calls as well as on type. All effects go through the view
 * model's stateHolder, analytics, error mapper, form builder and interactor.
 */
package com.valraren.tda.components.authuser.viewmodels

import functions.ActionConsumer
import app.network.error.asNetworkError
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.components.auth.viewmodels.AuthBaseUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.functions.Function

/**
 * Callbacks of the sign in flow; [type] 0 handles subscription and builds the form params,
 * any other value handles errors and runs the authentication.
 */
class ResultHandler(private val viewModel: AuthViewModel, private val type: Int) : ActionConsumer<Any>,
    Function<Any, Any> {

    override fun accept(p: Any) {
        when (type) {
            0 -> {
                viewModel.stateHolder.clearState()
            }
            else -> {
                // The type 1 consumer is the chain's error handler, so its input is a Throwable;
                // anything else throws ClassCastException.
                val error = p as Throwable
                viewModel.authenticationAnalytics.trackLoginAcceptance(
                    AnalyticsEvents.loginNo,
                    "not_accepted"
                )
                viewModel.stateHolder.setError(viewModel.authenticationErrorMapper.mapError(
                    error.asNetworkError()
                ))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(objectList: Any): Any {
        return when (type) {
            0 -> {
                // Unchecked casts: type 0 needs the filtered model list, and other types need the
                // map built by toFormParams.
                viewModel.authFieldsUtils.toFormParams(objectList as List<AuthBaseUiModel>)
            } else -> {
                viewModel.interactor.authenticate(objectList as Map<String, String?>)
            }
        }
    }
}
