/*
 * Binds a fragment's hotel header card: on view creation it looks up the deal offer title, the
 * hotel brand image and the brand name label by id and stores them as an IconCardBinding.
 */
package app.cynotor

import android.os.Bundle
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.FragmentBehavior
import jalbelia.binding.IconCardBinding

class HotelHeaderBehavior : FragmentBehavior<IconCardBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = IconCardBinding(
            rootView = view,
            titleView = view.findViewById(R.id.header_deal_offer),
            iconView = view.findViewById(R.id.header_hotel_brand_image),
            descriptionView = view.findViewById(R.id.header_hotel_brand_name_label)
        )
    }

}
