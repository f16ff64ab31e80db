/*
 * Holds a SeekBar and two TextViews found under an inflated ConstraintLayout. bind looks them up
 * in the order seekbar, title, value. It builds the binding only when all three exist; otherwise
 * it throws a NullPointerException that names the first absent id.
 */
package viewbinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.slider_filter; bind looks its views up by id under the root.
 */
public final class SliderFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public SliderFilterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SeekBar seekBar,
            @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderFilterBinding bind(@NonNull View rootView) {
        // After a break this still holds the id whose lookup failed, which the message below uses.
        int id;
        missingId: {
            id = R.id.filter_slider_seekbar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // Field titleText maps to id filter_slider_title_tv and valueText to
            // filter_slider_value_tv. Field names and ids differ, so search the layout by id when
            // tracing a view.
            id = R.id.filter_slider_title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.filter_slider_value_tv;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new SliderFilterBinding(
                    (ConstraintLayout) rootView,
                    seekBar,
                    titleText,
                    valueText);
        }
        // Example: a layout with filter_slider_seekbar but no filter_slider_title_tv breaks at the
        // second lookup, so the message names filter_slider_title_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
