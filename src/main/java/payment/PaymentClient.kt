package payment

/**
 * Opens the payment page of a booking through the device's payment service, when it can be used.
 */
interface PaymentClient {

    /** Runs [onAvailable] when the payment service can be used, [onNotAvailable] otherwise. */
    fun checkAvailability(onAvailable: () -> Unit, onNotAvailable: () -> Unit)

    /** Opens the payment session at [url]. */
    fun openPayment(url: String)

    /** Tells the user that payment is not possible on this device. */
    fun showPaymentNotAvailable()
}
