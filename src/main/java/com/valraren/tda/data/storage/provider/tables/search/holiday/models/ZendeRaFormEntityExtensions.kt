/*
 * Extension functions that derive a destination label and two hash codes from a form's fields.
 * Each hash comes from one string concatenation of the fields. isContentEquals compares forms
 * through contentHashCode.
 */
@file:JvmName("ZendeRaFormEntityKt")

package com.valraren.tda.data.storage.provider.tables.search.holiday.models

/**
 * A null whereTo gives an empty string, and names A and B give "A|B".
 */
fun ZendeRaFormEntity.getSearchedDestination(): String =
    this.whereTo?.map { it.name }.orEmpty().joinToString("|")

/**
 * Name lists are sorted so selection order does not change the hash. Lists print via toString,
 * e.g. "[A, B]", and null fields add "null".
 */
fun ZendeRaFormEntity.createUniqueHash() = ("" +
        this.departureAirports.orEmpty().map { it.name }.sorted() +
        this.departureAirportsLeafs.orEmpty().map { it.name }.sorted() +
        this.whereTo.orEmpty().map { it.name }.sorted() +
        this.departureDate?.time +
        this.duration?.map { it.name } +
        this.flexibility?.map { it.name } +
        this.passengers?.map { it.age }?.sorted()).hashCode()

/**
 * Differs from createUniqueHash only in using each duration and flexibility option's toString
 * instead of its name.
 */
fun ZendeRaFormEntity.contentHashCode() = ("" +
        this.departureAirports.orEmpty().map { it.name }.sorted() +
        this.departureAirportsLeafs.orEmpty().map { it.name }.sorted() +
        this.whereTo.orEmpty().map { it.name }.sorted() +
        this.departureDate?.time +
        this.duration?.map { it.toString() } +
        this.flexibility?.map { it.toString() } +
        this.passengers?.map { it.age }?.sorted()).hashCode()


/**
 * Compares only the two Int hashes, not the fields one by one.
 */
fun ZendeRaFormEntity.isContentEquals(other: ZendeRaFormEntity): Boolean {
    return this.contentHashCode() == other.contentHashCode()
}
