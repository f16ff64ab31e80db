/*
 * Holds a ContextProvider in a public read-only property and adds no behavior.
 */
package com.valraren.tda.landetec.utils

import appcontext.ContextProvider

class ContextHolder(val contextProvider: ContextProvider)
