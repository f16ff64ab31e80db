package com.valraren.tda.data.network

/**
 * Declares no members and takes no constructor parameters.
 */
class NetworkModule
