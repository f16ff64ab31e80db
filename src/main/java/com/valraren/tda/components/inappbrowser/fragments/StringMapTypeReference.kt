package com.valraren.tda.components.inappbrowser.fragments

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Type reference for a map of strings
 */
class StringMapTypeReference : TypeReference<Map<String, String>>()
