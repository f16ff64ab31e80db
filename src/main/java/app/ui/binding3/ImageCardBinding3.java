package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two ConstraintLayouts are involved: rootView is the outer one and itemContainer is a separate
 * inner one.
 */
public final class ImageCardBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandedImageView;

  @NonNull
  public final ImageView isSelectedCheckbox;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView name;

  /**
   * expandedImageView and isSelectedCheckbox share a type, so swapping them compiles. The same goes for rootView and
   * itemContainer.
   */
  public ImageCardBinding3(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView expandedImageView, @NonNull ImageView isSelectedCheckbox,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView name) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandedImageView = expandedImageView;
    this.isSelectedCheckbox = isSelectedCheckbox;
    this.itemContainer = itemContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
