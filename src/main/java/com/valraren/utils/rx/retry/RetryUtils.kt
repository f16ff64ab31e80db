/*
 * Declares an empty class that has no members or behaviour.
 */
package com.valraren.utils.rx.retry

class RetryUtils
