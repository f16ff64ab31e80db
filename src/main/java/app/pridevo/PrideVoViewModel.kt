package app.pridevo

import androidx.lifecycle.ViewModel
import app.dravito.PrideVoAnalytics

/**
 * Holds analytics privately and is built by PrideVoViewModelFactory, which supplies it.
 */
internal class PrideVoViewModel(internal val analytics: PrideVoAnalytics) :
    ViewModel()
