package com.valraren.tda.components.search.flight.form.models

sealed class FlightSearchFormUiModel {

    /**
     * Model to hold data for season selector field
     */
    data class SeasonSelectorUiModel(
        val isVisible: Boolean = false,
        val useNewApi: Boolean = false,
        val text: String = "",
    ) : FlightSearchFormUiModel()

    /**
     * Model to hold data for going one way toggle with its label
     */
    data class OneWayToggleUiModel(
        val isOneWay: Boolean = false,
        val returnTripLabel: String,
        var oneWayTripLabel: String,
    ) : FlightSearchFormUiModel()

    /**
     * Model to hold data for flying from field
     */
    data class FlyingFromUiModel(
        var label: String,
        val hint: String,
        val value: String,
        val isValid: Boolean,
    ) : FlightSearchFormUiModel()

    /**
     * Model to hold data for flying to field
     */
    data class FlyingToUiModel(
        var label: String,
        val hint: String,
        val value: String,
        val isValid: Boolean,
    ) : FlightSearchFormUiModel()

    /**
     * Model to hold data for flight dates field
     */
    data class DatesUiModel(
        var label: String,
        val hint: String,
        val value: String,
        val isValid: Boolean,
    ) : FlightSearchFormUiModel()

    /**
     * Model to hold data for passengers field
     */
    data class PassengersUiModel(
        var label: String,
        val hint: String,
        val value: String,
    ) : FlightSearchFormUiModel()

    /**
     * Model to hold data for clear button
     */
    data class ClearButtonUiModel(
        var label: String,
        val isVisible: Boolean = false,
    ) : FlightSearchFormUiModel()

}
