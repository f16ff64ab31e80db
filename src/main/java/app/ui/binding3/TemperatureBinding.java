/*
 * Holds a custom average-temperature view and a label under a constraint root, both stored once at
 * construction with no lookups in this class.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.hotel.views.AverageTemperatureView;

public final class TemperatureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AverageTemperatureView temperatureView;

    @NonNull
    public final TextView label;

    public TemperatureBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AverageTemperatureView temperatureView,
            @NonNull TextView label
    ) {
        this.rootLayout = rootLayout;
        this.temperatureView = temperatureView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The constraint root is returned, so attaching it brings both the temperature view and
        // the label.
        return rootLayout;
    }
}
