/*
 * Empty interface with no members, so it declares nothing to implement.
 */
package com.valraren.tda.components.jalbelia.rooms.adapters.viewholders

interface RoomViewHolderListener
