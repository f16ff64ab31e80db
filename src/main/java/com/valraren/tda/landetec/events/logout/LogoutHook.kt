/*
 * Marker interface with no members, implemented by LogoutReasonRelay.
 */
package com.valraren.tda.landetec.events.logout

interface LogoutHook
