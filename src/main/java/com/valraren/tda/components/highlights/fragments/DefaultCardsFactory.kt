package com.valraren.tda.components.highlights.fragments

import app.di4.AuthModule

// One shared initializer for every fragment instance
val DefaultCardsFactory: () -> Any? = {
    AuthModule.provideBrazeRepository()
}
