package com.valraren.tda.core

/**
 * Marks the screens and view holders whose work follows an Android lifecycle (MVP screens,
 * view holders).
 */
interface Lifecycle2
