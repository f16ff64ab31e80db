/*
 * A final class with no fields or methods, so instances carry no state.
 */
package com.valraren.authentication;

public final class EmptyAuthentication
{
}
