package com.valraren.tda.landetec.ui.map

/**
 * Abstract base class for map widgets such as markers.
 */
abstract class MapWidgetBase
