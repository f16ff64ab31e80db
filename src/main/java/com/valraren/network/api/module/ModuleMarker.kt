/*
 * Declares ModuleMarker, an interface with no members.
 */
package com.valraren.network.api.module

interface ModuleMarker
