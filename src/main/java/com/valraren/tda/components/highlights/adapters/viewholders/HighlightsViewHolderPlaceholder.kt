/*
 * Declares an empty placeholder class with no members.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

class HighlightsViewHolderPlaceholder
