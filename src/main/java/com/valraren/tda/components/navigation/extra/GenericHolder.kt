/*
 * Holds a DeepLinkParams instance as a public property, nothing more.
 */
package com.valraren.tda.components.navigation.extra

class GenericHolder(val generic: DeepLinkParams) {
}
