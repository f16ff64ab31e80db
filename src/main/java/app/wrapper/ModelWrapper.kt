/*
 * Holds a NetworkApiHolder, reachable through the public read-only wrapped property.
 */
package app.wrapper

import app.networkapi.NetworkApiHolder

class ModelWrapper(val wrapped: NetworkApiHolder) {
}
