/*
 * An empty class that holds no state and defines no operations.
 */
package com.valraren.tda.components.meltemex.repository

class MeltemexRepositoryUtils {

}
