/*
 * Holds a DeepLinkParams, exposed as generic, and has no behavior of its own.
 */
package com.valraren.tda.components.navigation.extra

class DeepLinkArgsHolder(val generic: DeepLinkParams)
