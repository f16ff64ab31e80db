/*
 * Gives typed access to the fifteen views of a pricing layout: eleven TextViews, one ImageView and
 * three ConstraintLayout Group helpers. bind searches under the root for each id in a fixed order
 * and stops at the first id that has no match, throwing a NullPointerException that carries its
 * resource name. Otherwise it casts the root to ConstraintLayout and builds the binding. The
 * constructor receives the views in the same order bind finds them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.pricing; bind looks its views up by id under the root.
 */
public final class PricingBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adultFrom;

    @NonNull
    public final TextView adultLabel;

    @NonNull
    public final TextView adultPp;

    @NonNull
    public final TextView adultPrice;

    /**
     * A Group is a ConstraintLayout helper whose visibility is applied to the views it references;
     * which views those are is set in the layout, not in this class.
     */
    @NonNull
    public final Group adultPriceGroup;

    /**
     * The children fields mirror the adult ones: from, label, pp and price text views plus a
     * Group.
     */
    @NonNull
    public final TextView childrenFrom;

    @NonNull
    public final Group childrenGroup;

    @NonNull
    public final TextView childrenLabel;

    @NonNull
    public final TextView childrenPp;

    @NonNull
    public final TextView childrenPrice;

    @NonNull
    public final Group pricePromiseGroup;

    /**
     * The only field typed ImageView; every other field that is not a Group is a TextView.
     */
    @NonNull
    public final ImageView pricePromiseIcon;

    @NonNull
    public final TextView pricePromiseText;

    @NonNull
    public final TextView pricePromiseTitle;

    @NonNull
    public final TextView pricingLabel;

    /**
     * Eleven parameters share the type TextView, so arguments placed in the wrong order would
     * still compile; bind passes them in lookup order.
     */
    public PricingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView adultFrom,
            @NonNull TextView adultLabel,
            @NonNull TextView adultPp,
            @NonNull TextView adultPrice,
            @NonNull Group adultPriceGroup,
            @NonNull TextView childrenFrom,
            @NonNull Group childrenGroup,
            @NonNull TextView childrenLabel,
            @NonNull TextView childrenPp,
            @NonNull TextView childrenPrice,
            @NonNull Group pricePromiseGroup,
            @NonNull ImageView pricePromiseIcon,
            @NonNull TextView pricePromiseText,
            @NonNull TextView pricePromiseTitle,
            @NonNull TextView pricingLabel) {
        // References are stored as given; nothing here touches the state of the views.
        this.rootView = rootView;
        this.adultFrom = adultFrom;
        this.adultLabel = adultLabel;
        this.adultPp = adultPp;
        this.adultPrice = adultPrice;
        this.adultPriceGroup = adultPriceGroup;
        this.childrenFrom = childrenFrom;
        this.childrenGroup = childrenGroup;
        this.childrenLabel = childrenLabel;
        this.childrenPp = childrenPp;
        this.childrenPrice = childrenPrice;
        this.pricePromiseGroup = pricePromiseGroup;
        this.pricePromiseIcon = pricePromiseIcon;
        this.pricePromiseText = pricePromiseText;
        this.pricePromiseTitle = pricePromiseTitle;
        this.pricingLabel = pricingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Reports at most one missing id per call, the first in lookup order, even if several views
     * are absent.
     */
    @NonNull
    public static PricingBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so it keeps the failing id once control breaks out.
        int id;
        missingId: {
            // Setting id ahead of each search keeps it matched to the lookup that may break.
            id = R.id.adult_from;
            TextView adultFrom = ViewBindings.findChildViewById(rootView, id);
            if (adultFrom == null) {
                break missingId;
            }

            id = R.id.adult_label;
            TextView adultLabel = ViewBindings.findChildViewById(rootView, id);
            if (adultLabel == null) {
                break missingId;
            }

            id = R.id.adult_pp;
            TextView adultPp = ViewBindings.findChildViewById(rootView, id);
            if (adultPp == null) {
                break missingId;
            }

            id = R.id.adult_price;
            TextView adultPrice = ViewBindings.findChildViewById(rootView, id);
            if (adultPrice == null) {
                break missingId;
            }

            // Group views are searched like any other child, so a missing Group stops binding just
            // as a missing text view would.
            id = R.id.adult_price_group;
            Group adultPriceGroup = ViewBindings.findChildViewById(rootView, id);
            if (adultPriceGroup == null) {
                break missingId;
            }

            id = R.id.children_from;
            TextView childrenFrom = ViewBindings.findChildViewById(rootView, id);
            if (childrenFrom == null) {
                break missingId;
            }

            id = R.id.children_group;
            Group childrenGroup = ViewBindings.findChildViewById(rootView, id);
            if (childrenGroup == null) {
                break missingId;
            }

            id = R.id.children_label;
            TextView childrenLabel = ViewBindings.findChildViewById(rootView, id);
            if (childrenLabel == null) {
                break missingId;
            }

            id = R.id.children_pp;
            TextView childrenPp = ViewBindings.findChildViewById(rootView, id);
            if (childrenPp == null) {
                break missingId;
            }

            id = R.id.children_price;
            TextView childrenPrice = ViewBindings.findChildViewById(rootView, id);
            if (childrenPrice == null) {
                break missingId;
            }

            id = R.id.price_promise_group;
            Group pricePromiseGroup = ViewBindings.findChildViewById(rootView, id);
            if (pricePromiseGroup == null) {
                break missingId;
            }

            id = R.id.price_promise_icon;
            ImageView pricePromiseIcon = ViewBindings.findChildViewById(rootView, id);
            if (pricePromiseIcon == null) {
                break missingId;
            }

            id = R.id.price_promise_text;
            TextView pricePromiseText = ViewBindings.findChildViewById(rootView, id);
            if (pricePromiseText == null) {
                break missingId;
            }

            id = R.id.price_promise_title;
            TextView pricePromiseTitle = ViewBindings.findChildViewById(rootView, id);
            if (pricePromiseTitle == null) {
                break missingId;
            }

            id = R.id.pricing_label;
            TextView pricingLabel = ViewBindings.findChildViewById(rootView, id);
            if (pricingLabel == null) {
                break missingId;
            }

            // Reached only once all fifteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new PricingBinding(
                    (ConstraintLayout) rootView,
                    adultFrom,
                    adultLabel,
                    adultPp,
                    adultPrice,
                    adultPriceGroup,
                    childrenFrom,
                    childrenGroup,
                    childrenLabel,
                    childrenPp,
                    childrenPrice,
                    pricePromiseGroup,
                    pricePromiseIcon,
                    pricePromiseText,
                    pricePromiseTitle,
                    pricingLabel);
        }
        // Example: if adult_from through children_pp are found but children_price is not, id holds
        // R.id.children_price, the four price promise views and pricing_label are never searched,
        // and the message ends with id/children_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
