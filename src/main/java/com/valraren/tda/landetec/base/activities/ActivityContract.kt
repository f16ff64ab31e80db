package com.valraren.tda.landetec.base.activities

/**
 * Activity contract
 *
 */
interface ActivityContract<T : ActivityContract2>
