/*
 * Loads the licence list for display. A loading state is set, the interactor is asked for
 * licences, and each entry is wrapped as a paragraph model. Any failure is routed to
 * AppInformationExceptionHandler, which records a retryable error.
 */
package com.valraren.tda.components.appinformation.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenceInteractor
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import kotlinx.coroutines.launch
import app.domain.markers.NoStateMarker

class OpenSourceLicenceViewModel(
    private val interactor: OpenSourceLicenceInteractor,
    private val descriptionFormatter: NoStateMarker,
    private val analytics: AnalyticsHelper,
    private val errorMapper: CrashReporter,
) : ViewModel() {

    /**
     * Carries loading, cleared or error state; the exception handler writes here too.
     */
    val stateLiveData = MutableLiveData<UiState>()
    /**
     * One entry per licence, in resource order.
     */
    val licencesLiveData = MutableLiveData<List<DescriptionViewModel>>()

    /**
     * load and display licenses
     */
    fun initForm() {
        // Retrying calls initForm again, which starts a fresh coroutine.
        val retryAction = {
            initForm()
        }
        viewModelScope.launch(
            AppInformationExceptionHandler(
                analytics,
                errorMapper.errorLogger,
                this,
                retryAction
            )) {
            // viewModelScope runs on the main thread, so LiveData values can be set directly. The
            // interactor moves the file read to IO itself.
            stateLiveData.setLoading()
            val licenses = interactor.getLicences()
            licencesLiveData.value = licenses.map {
                DescriptionViewModel(paragraph = ParcelableSpannableString(SpannableString(it)))
            }

            // State is cleared only after the list is published. On failure this line is skipped
            // and the handler sets the error instead.
            stateLiveData.clearState()
        }
    }
}
