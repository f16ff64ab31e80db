/*
 * Holds an optional promotion code; the default instance carries none.
 */
package promotion

data class Promotion(val promoCode: String? = null)
