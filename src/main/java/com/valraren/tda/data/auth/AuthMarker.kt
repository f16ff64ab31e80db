/*
 * Declares an empty interface with no members, which types may implement.
 */
package com.valraren.tda.data.auth

interface AuthMarker
