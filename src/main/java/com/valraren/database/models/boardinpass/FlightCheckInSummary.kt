/*
 * Top level of a check-in response: a list of flights plus nullable flags for PDF availability and
 * required documents.
 */
package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightCheckInSummary(
	@JsonProperty("flights") val flights: List<FlightCheckInFlight>? = null,
	@JsonProperty("pdfAvailable") val pdfAvailable: Boolean? = null,
	@JsonProperty("documentRequired") val documentRequired: Boolean? = null
)
