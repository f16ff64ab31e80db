/*
 * Declares DevToolsMarker, an empty class with no members or behavior.
 */
package com.valraren.network.devtools

class DevToolsMarker
