package app.excursion.api

import com.valraren.network.api.TuiNetworkApi

/**
 * The excursion place autocomplete calls are served by the app's network API
 * (TuiNetworkApi.getAutocompletePlaces).
 */
typealias AutocompleteApi = TuiNetworkApi
