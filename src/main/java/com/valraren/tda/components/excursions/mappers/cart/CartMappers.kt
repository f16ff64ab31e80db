/*
 * Declares CartMappers, whose only member is an empty nested Placeholder class.
 */
package com.valraren.tda.components.excursions.mappers.cart

class CartMappers {
    class Placeholder
}
