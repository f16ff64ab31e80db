/*
 * Converts the extras column by reusing MapConverter, supplying a Jackson TypeReference so that
 * the map keeps its String key and value types.
 */
package com.valraren.database.tables.contentcard

import app.typeconverters.MapConverter

import com.fasterxml.jackson.core.type.TypeReference

class ContentCardExtrasConverter : MapConverter<String, String>() {
    override fun typeReference(): TypeReference<Map<String, String>> = MapTypeReference()

    private class MapTypeReference : TypeReference<Map<String, String>>()
}
