/*
 * Tells whether a passenger holder code denotes a child by matching it against case-insensitive
 * whole-word patterns, compiled once on first use.
 */
package com.valraren.tda.components.meltemex.helpers

import java.util.regex.Pattern

internal object ChildPassengerMatcher {
    // holder-code patterns, matched case-insensitively
    private val childPatterns: List<Pattern> by lazy {
        listOf(
            Pattern.compile(".*\\bchild\\b.*", Pattern.CASE_INSENSITIVE),
            Pattern.compile(".*\\binfant\\b.*", Pattern.CASE_INSENSITIVE),
            Pattern.compile(".*\\btoddler\\b.*", Pattern.CASE_INSENSITIVE)
        )
    }

    fun matchesChildPattern(holderCode: String): Boolean {
        // Returns true if any word matches: "Adult-Child" matches, but "CHILDREN" does not,
        // because \b needs a word boundary.
        return childPatterns.any { it.matcher(holderCode).matches() }
    }
}
