/*
 * Suspending extension on CustomerAccountAuthViewModel that hands login params straight to
 * interactor.login.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.authentication.model.params.LoginParams

@Suppress("unused")
private suspend fun CustomerAccountAuthViewModel.loginWithEmailAndPassword(params: LoginParams) {
    interactor.login(params)
}
