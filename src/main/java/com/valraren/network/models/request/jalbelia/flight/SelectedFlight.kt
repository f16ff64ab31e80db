/*
 * One flight choice by package id, which must be given; paxAssignment defaults to an empty list.
 */
package com.valraren.network.models.request.jalbelia.flight

public data class SelectedFlight(
    val packageId: String,
    val paxAssignment: List<String> = emptyList(),
)
