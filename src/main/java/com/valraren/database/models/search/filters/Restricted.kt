package com.valraren.database.models.search.filters

/**
 * Which end of a slider filter the user moves: only the minimum, only the maximum, or both (a
 * range). Jackson matches the constants by name; UNKNOWN stands for any other value.
 */
enum class Restricted {
    MIN, MAX, RANGE, UNKNOWN;
}
