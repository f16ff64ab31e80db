package payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.android.gms.pay.PayApiAvailabilityStatus
import com.google.android.gms.pay.PayClient
import com.valraren.tda.R

/**
 * [PaymentClient] over the Pay API: availability is asked of [payClient], the payment page opens
 * in the browser.
 */
class PaymentClientWrapper(
    private val payClient: PayClient,
    private val context: Context
) : PaymentClient {

    /** A failed availability request counts as not available. */
    override fun checkAvailability(onAvailable: () -> Unit, onNotAvailable: () -> Unit) {
        payClient.getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES)
            .addOnSuccessListener { status ->
                if (status == PayApiAvailabilityStatus.AVAILABLE) onAvailable() else onNotAvailable()
            }
            .addOnFailureListener { onNotAvailable() }
    }

    override fun openPayment(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun showPaymentNotAvailable() {
        Toast.makeText(context, R.string.core_error_noavailability, Toast.LENGTH_LONG).show()
    }
}
