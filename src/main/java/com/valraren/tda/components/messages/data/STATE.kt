/*
 * Defines three status values, PENDING, CLOSED and UNKNOWN, with no further behavior.
 */
package com.valraren.tda.components.messages.data

enum class STATE{
    PENDING,CLOSED,UNKNOWN
}
