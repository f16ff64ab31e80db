package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AspectRatioImageView;

public final class AspectImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView captionText;

  /**
   * The LinearLayout is the root. image and captionText have distinct types, so a misordered call
   * fails to compile.
   */
  public AspectImageBinding(@NonNull LinearLayout rootLayout,
      @NonNull AspectRatioImageView image, @NonNull TextView captionText) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
