package com.valraren.tda.components.highlights.fragments

import brazedi.BrazeModule

// One shared initializer for every fragment instance
val DefaultCardsFactory: () -> Any? = {
    BrazeModule.provideBrazeRepository()
}
