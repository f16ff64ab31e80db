/*
 * Gives typed access to the fifteen TextViews of an opening-times layout: one title, seven day
 * labels and seven contacts_shop views, one for each day name. bind searches under the root for
 * each id in a fixed order, leaves the labeled block at the first id that has no match, and
 * reports that id by resource name in a NullPointerException. When all fifteen are found it casts
 * the root to LinearLayout and passes the views to the constructor in the same order it looked
 * them up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.opening_times; bind looks its views up by id under the root.
 */
public final class OpeningTimesBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, which returns it as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the fifteen public fields is final, set once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final TextView contactUsOpeningTimesTitle;

    /**
     * Day labels and contacts_shop views are separate fields, so each day name appears in two of
     * them, such as contactsMondayLabel and contactsShopMonday.
     */
    @NonNull
    public final TextView contactsFridayLabel;

    @NonNull
    public final TextView contactsMondayLabel;

    @NonNull
    public final TextView contactsSaturdayLabel;

    @NonNull
    public final TextView contactsShopFriday;

    @NonNull
    public final TextView contactsShopMonday;

    @NonNull
    public final TextView contactsShopSaturday;

    @NonNull
    public final TextView contactsShopSunday;

    @NonNull
    public final TextView contactsShopThursday;

    @NonNull
    public final TextView contactsShopTuesday;

    @NonNull
    public final TextView contactsShopWednesday;

    @NonNull
    public final TextView contactsSundayLabel;

    @NonNull
    public final TextView contactsThursdayLabel;

    @NonNull
    public final TextView contactsTuesdayLabel;

    @NonNull
    public final TextView contactsWednesdayLabel;

    /**
     * Parameters follow the lookup order in bind, not weekday order; since all fifteen share the
     * type TextView, swapping two arguments would still compile and wire the wrong views.
     */
    public OpeningTimesBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView contactUsOpeningTimesTitle,
            @NonNull TextView contactsFridayLabel,
            @NonNull TextView contactsMondayLabel,
            @NonNull TextView contactsSaturdayLabel,
            @NonNull TextView contactsShopFriday,
            @NonNull TextView contactsShopMonday,
            @NonNull TextView contactsShopSaturday,
            @NonNull TextView contactsShopSunday,
            @NonNull TextView contactsShopThursday,
            @NonNull TextView contactsShopTuesday,
            @NonNull TextView contactsShopWednesday,
            @NonNull TextView contactsSundayLabel,
            @NonNull TextView contactsThursdayLabel,
            @NonNull TextView contactsTuesdayLabel,
            @NonNull TextView contactsWednesdayLabel) {
        // Assignments copy references only; no view is inspected or changed here.
        this.rootView = rootView;
        this.contactUsOpeningTimesTitle = contactUsOpeningTimesTitle;
        this.contactsFridayLabel = contactsFridayLabel;
        this.contactsMondayLabel = contactsMondayLabel;
        this.contactsSaturdayLabel = contactsSaturdayLabel;
        this.contactsShopFriday = contactsShopFriday;
        this.contactsShopMonday = contactsShopMonday;
        this.contactsShopSaturday = contactsShopSaturday;
        this.contactsShopSunday = contactsShopSunday;
        this.contactsShopThursday = contactsShopThursday;
        this.contactsShopTuesday = contactsShopTuesday;
        this.contactsShopWednesday = contactsShopWednesday;
        this.contactsSundayLabel = contactsSundayLabel;
        this.contactsThursdayLabel = contactsThursdayLabel;
        this.contactsTuesdayLabel = contactsTuesdayLabel;
        this.contactsWednesdayLabel = contactsWednesdayLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Fails at the first missing id, so only one missing view is reported per call even if several
     * are absent.
     */
    @NonNull
    public static OpeningTimesBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of the failed lookup is still readable after
        // the break.
        int id;
        missingId: {
            // Each step assigns id before its lookup, which keeps id matched to the last attempted
            // search.
            id = R.id.contact_us_opening_times_title;
            TextView contactUsOpeningTimesTitle = ViewBindings.findChildViewById(rootView, id);
            if (contactUsOpeningTimesTitle == null) {
                break missingId;
            }

            // The Friday, Monday and Saturday labels are checked before any contacts_shop view;
            // the Sunday, Thursday, Tuesday and Wednesday labels come last, after all seven
            // contacts_shop views.
            id = R.id.contacts_friday_label;
            TextView contactsFridayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsFridayLabel == null) {
                break missingId;
            }

            id = R.id.contacts_monday_label;
            TextView contactsMondayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsMondayLabel == null) {
                break missingId;
            }

            id = R.id.contacts_saturday_label;
            TextView contactsSaturdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsSaturdayLabel == null) {
                break missingId;
            }

            id = R.id.contacts_shop_friday;
            TextView contactsShopFriday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopFriday == null) {
                break missingId;
            }

            id = R.id.contacts_shop_monday;
            TextView contactsShopMonday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopMonday == null) {
                break missingId;
            }

            id = R.id.contacts_shop_saturday;
            TextView contactsShopSaturday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopSaturday == null) {
                break missingId;
            }

            id = R.id.contacts_shop_sunday;
            TextView contactsShopSunday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopSunday == null) {
                break missingId;
            }

            id = R.id.contacts_shop_thursday;
            TextView contactsShopThursday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopThursday == null) {
                break missingId;
            }

            id = R.id.contacts_shop_tuesday;
            TextView contactsShopTuesday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopTuesday == null) {
                break missingId;
            }

            id = R.id.contacts_shop_wednesday;
            TextView contactsShopWednesday = ViewBindings.findChildViewById(rootView, id);
            if (contactsShopWednesday == null) {
                break missingId;
            }

            id = R.id.contacts_sunday_label;
            TextView contactsSundayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsSundayLabel == null) {
                break missingId;
            }

            id = R.id.contacts_thursday_label;
            TextView contactsThursdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsThursdayLabel == null) {
                break missingId;
            }

            id = R.id.contacts_tuesday_label;
            TextView contactsTuesdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsTuesdayLabel == null) {
                break missingId;
            }

            id = R.id.contacts_wednesday_label;
            TextView contactsWednesdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactsWednesdayLabel == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeeded; the LinearLayout cast throws
            // ClassCastException if the root has a different type.
            return new OpeningTimesBinding(
                    (LinearLayout) rootView,
                    contactUsOpeningTimesTitle,
                    contactsFridayLabel,
                    contactsMondayLabel,
                    contactsSaturdayLabel,
                    contactsShopFriday,
                    contactsShopMonday,
                    contactsShopSaturday,
                    contactsShopSunday,
                    contactsShopThursday,
                    contactsShopTuesday,
                    contactsShopWednesday,
                    contactsSundayLabel,
                    contactsThursdayLabel,
                    contactsTuesdayLabel,
                    contactsWednesdayLabel);
        }
        // Example: if contacts_monday_label and contacts_shop_sunday are both absent, the Monday
        // label is searched first, so id holds R.id.contacts_monday_label and the message ends
        // with id/contacts_monday_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
