package search.pax.listeners

import android.view.View

class PaxFragmentClickListener(private val host: PaxPassengersFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 dismisses. Any other value tracks the submit; validateAges then saves the party when
        // it passes.
        when (action) {
            0 -> host.dismiss()
            else -> host.fragmentPresenter.run {
                resetSelection()
                validateAges()
            }
        }
    }
}
