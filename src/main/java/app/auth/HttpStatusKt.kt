/*
 * Treats 404, 408, 500, 502, 503 and 504 as retryable; 401, for example, is not.
 */
package app.auth

fun Int.isRetryableStatus():Boolean{
        return this == 404 ||
               this == 408 ||
               this == 500 ||
               this == 503 ||
               this == 502 ||
               this == 504
    }
