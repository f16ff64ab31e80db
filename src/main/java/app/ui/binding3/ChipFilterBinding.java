/*
 * Holds a chip filter card made of a CardView root, a LinearLayout field named chipGroup, two
 * ChipGroup containers and three Chip views, all passed in through the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout chipGroup;

  @NonNull
  public final ChipGroup chipGroupFirst;

  @NonNull
  public final ChipGroup chipGroupSecond;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipTwo;

  /**
   * Arguments come as root, the two ChipGroups, the LinearLayout, then chips one, two and three.
   * The assignments below run in a different order, which has no effect because each one is
   * independent.
   */
  public ChipFilterBinding(@NonNull final CardView rootView,
      @NonNull final ChipGroup chipGroupFirst,
      @NonNull final ChipGroup chipGroupSecond, @NonNull final LinearLayout chipGroup,
      @NonNull final Chip chipOne,
      @NonNull final Chip chipTwo, @NonNull final Chip chipThree) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipGroupFirst = chipGroupFirst;
    this.chipGroupSecond = chipGroupSecond;
    this.chipOne = chipOne;
    this.chipThree = chipThree;
    this.chipTwo = chipTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
