package search.pax.listeners

import android.view.View
import app.search.paxpicker.PaxPickerPresenter

class PaxFragmentClickListener(private val host: PaxPassengersFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 dismisses. Any other value needs a PaxPickerPresenter, or the cast throws.
        when (action) {
            0 -> host.dismiss()
            else -> (host.presenter as PaxPickerPresenter).onDoneClicked()
        }
    }
}
