/*
 * Declares an empty FooterHelper class with no members or constructor logic.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

class FooterHelper
