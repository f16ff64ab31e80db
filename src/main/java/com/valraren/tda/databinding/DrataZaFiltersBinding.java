/*
 * Binds a filter layout made of two chip groups and six chips under a linear-layout root, so
 * callers can reach each chip through a typed field. bind looks up nine views by id in a fixed
 * order and throws at the first one missing, naming it, so nothing is bound partway.
 * DrataZaFragmentBinding also builds this binding, passing in the view with its filters id as the
 * root here.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valraren.tda.R;

/**
 * View binding for R.layout.drata_za_filters; bind looks its views up by id under the root.
 */
public final class DrataZaFiltersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first chip group; the three holiday chips are looked up right after it but from the
     * root, so the code does not require them to be its children.
     */
    @NonNull
    public final ChipGroup bookingPhaseChipGroup;

    @NonNull
    public final Chip preHoliday;

    @NonNull
    public final Chip onHoliday;

    @NonNull
    public final Chip postHoliday;

    /**
     * historicChip, currentChip and bookedChip are likewise found from the root, with no check on
     * which chip group holds them.
     */
    @NonNull
    public final Chip historicChip;

    @NonNull
    public final Chip currentChip;

    @NonNull
    public final Chip bookedChip;

    @NonNull
    public final ChipGroup booleanChipGroup;

    /**
     * A linear layout distinct from rootView, found by its own id; it is the last lookup, so it is
     * reported only when all chips and groups exist.
     */
    @NonNull
    public final LinearLayout chipGroups;

    public DrataZaFiltersBinding(
            @NonNull LinearLayout rootView,
            @NonNull ChipGroup bookingPhaseChipGroup,
            @NonNull Chip preHoliday,
            @NonNull Chip onHoliday,
            @NonNull Chip postHoliday,
            @NonNull Chip historicChip,
            @NonNull Chip currentChip,
            @NonNull Chip bookedChip,
            @NonNull ChipGroup booleanChipGroup,
            @NonNull LinearLayout chipGroups) {
        this.rootView = rootView;
        this.bookingPhaseChipGroup = bookingPhaseChipGroup;
        this.preHoliday = preHoliday;
        this.onHoliday = onHoliday;
        this.postHoliday = postHoliday;
        this.historicChip = historicChip;
        this.currentChip = currentChip;
        this.bookedChip = bookedChip;
        this.booleanChipGroup = booleanChipGroup;
        this.chipGroups = chipGroups;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrataZaFiltersBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id before searching, so at the break id holds the first missing
        // view; for example, if on_holiday and booked_chip are both absent, only on_holiday is
        // named.
        missingId: {
            id = R.id.booking_phase_chip_group;
            ChipGroup bookingPhaseChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (bookingPhaseChipGroup == null) {
                break missingId;
            }

            id = R.id.pre_holiday;
            Chip preHoliday = ViewBindings.findChildViewById(rootView, id);
            if (preHoliday == null) {
                break missingId;
            }

            id = R.id.on_holiday;
            Chip onHoliday = ViewBindings.findChildViewById(rootView, id);
            if (onHoliday == null) {
                break missingId;
            }

            id = R.id.post_holiday;
            Chip postHoliday = ViewBindings.findChildViewById(rootView, id);
            if (postHoliday == null) {
                break missingId;
            }

            id = R.id.historic_chip;
            Chip historicChip = ViewBindings.findChildViewById(rootView, id);
            if (historicChip == null) {
                break missingId;
            }

            id = R.id.current_chip;
            Chip currentChip = ViewBindings.findChildViewById(rootView, id);
            if (currentChip == null) {
                break missingId;
            }

            id = R.id.booked_chip;
            Chip bookedChip = ViewBindings.findChildViewById(rootView, id);
            if (bookedChip == null) {
                break missingId;
            }

            id = R.id.boolean_chip_group;
            ChipGroup booleanChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (booleanChipGroup == null) {
                break missingId;
            }

            id = R.id.chip_groups;
            LinearLayout chipGroups = ViewBindings.findChildViewById(rootView, id);
            if (chipGroups == null) {
                break missingId;
            }

            return new DrataZaFiltersBinding(
                    (LinearLayout) rootView,
                    bookingPhaseChipGroup,
                    preHoliday,
                    onHoliday,
                    postHoliday,
                    historicChip,
                    currentChip,
                    bookedChip,
                    booleanChipGroup,
                    chipGroups);
        }
        // The label and this local share the name missingId; Java keeps labels and variables in
        // separate namespaces, so they do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
