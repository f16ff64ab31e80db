/*
 * Holds a linear layout root and a weather prediction view, both given to the constructor; getRoot
 * returns the layout, and the prediction view is reached directly through predictionView with no
 * lookup.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.weather.views.WeatherPredictionView;

public final class WeatherBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WeatherPredictionView predictionView;

    public WeatherBinding2(@NonNull LinearLayout root, @NonNull WeatherPredictionView predictionView) {
        this.root = root;
        this.predictionView = predictionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
