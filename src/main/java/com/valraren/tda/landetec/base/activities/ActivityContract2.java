package com.valraren.tda.landetec.base.activities;

/**
 * Base contract for MVP views.
 */
public interface ActivityContract2 {
}
