package com.valraren.tda.components.flight.menu.repositories

/**
 * Image folder root. ValmeLioPathBuilder appends the reservation code, giving
 * "/TUI_flight_menu/ABC123".
 */
internal const val DOCUMENT_STORAGE_ROOT_KEY = "/TUI_flight_menu/"
