/*
 * Loads the bundled open source licence text from a raw resource on the IO dispatcher and returns
 * it as separate licence entries. The caller's coroutine suspends until the read and split finish.
 */
package com.valraren.tda.components.appinformation.interactor

import appcontext.ContextProvider
import com.valraren.tda.R
import app.dispatch5.DispatcherProvider
import java.util.InputMismatchException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class OpenSourceLicenceInteractorImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val contextProvider: ContextProvider,
) : OpenSourceLicenceInteractor {

    override suspend fun getLicences(): List<String> = withContext(dispatcherProvider.ioDispatcher()) {
        suspendCancellableCoroutine { continuation ->
            val licences = contextProvider.getContext().resources.openRawResource(R.raw.about_licenses).bufferedReader().use {
                it.readText()
            }
            // A cancelled resume is reported as a failure to read the licences
            continuation.resume(licences.split("\n\n")) {
                throw InputMismatchException("Problem in fetching raw licences data")
            }
        }
    }
}
