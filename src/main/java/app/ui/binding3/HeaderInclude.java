package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding over a View root; callers inflate the layout themselves.
 */
public final class HeaderInclude implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * The weather header's views: the location, the month, its average temperature and the
     * thermometer image. They are null when the binding was made over a root only.
     */
    public final TextView holidayLocation;

    public final TextView holidayMonth;

    public final TextView holidayWeatherTemp;

    public final ImageView thermometerImage;

    public HeaderInclude(@NonNull View rootView) {
        this.rootView = rootView;
        this.holidayLocation = null;
        this.holidayMonth = null;
        this.holidayWeatherTemp = null;
        this.thermometerImage = null;
    }

    public HeaderInclude(@NonNull View rootView, @NonNull TextView holidayLocation,
            @NonNull TextView holidayMonth, @NonNull TextView holidayWeatherTemp,
            @NonNull ImageView thermometerImage) {
        this.rootView = rootView;
        this.holidayLocation = holidayLocation;
        this.holidayMonth = holidayMonth;
        this.holidayWeatherTemp = holidayWeatherTemp;
        this.thermometerImage = thermometerImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderInclude bind(@NonNull View rootView) {
        return new HeaderInclude(rootView);
    }
}
