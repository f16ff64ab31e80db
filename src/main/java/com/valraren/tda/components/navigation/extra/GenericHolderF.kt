/*
 * Wraps a single DeepLinkParams value, exposed as the read-only generic property.
 */
package com.valraren.tda.components.navigation.extra

class GenericHolderF(val generic: DeepLinkParams)
