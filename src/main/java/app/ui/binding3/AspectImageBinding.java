/*
 * Keeps direct references to an AspectRatioImageView and a caption TextView inside a LinearLayout
 * root, so callers reach them without repeated id searches. bind looks both up by id under a given
 * root and wraps them, while the constructor takes views that are already found.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

import com.valraren.tda.landetec.ui.views.AspectRatioImageView;

public final class AspectImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView captionText;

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

  /**
   * Binds R.layout.viewholder_title: the caption is the view with id title. Throws
   * NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static AspectImageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a failed search it holds the id just tried;
    // if image is found but title is not, the exception names title.
    int id = R.id.image;
    AspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.title;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText != null) {
        // The root is cast to LinearLayout, so a root of another type throws ClassCastException
        // here.
        return new AspectImageBinding((LinearLayout) rootView, image, captionText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
