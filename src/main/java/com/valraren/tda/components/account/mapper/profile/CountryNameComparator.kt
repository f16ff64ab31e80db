/*
 * Orders Country2 values by countryName through compareValues, which puts null before any value.
 */
package com.valraren.tda.components.account.mapper.profile

import editprofile.model.Country2

class CountryNameComparator : Comparator<Country2> {
    override fun compare(a: Country2, b: Country2) = compareValues(a.countryName, b.countryName)
}
