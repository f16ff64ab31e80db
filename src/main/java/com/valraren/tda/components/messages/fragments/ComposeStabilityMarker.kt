/*
 * Declares an empty class with no members, parameters or behavior.
 */
package com.valraren.tda.components.messages.fragments

class ComposeStabilityMarker
