/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package com.valraren.tda.components.jalbelia.luggage.mapper

public class LuggageMapperHelper
