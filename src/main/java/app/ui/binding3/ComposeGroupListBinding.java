/*
 * Collects a ComposeView, an inner ConstraintLayout, a heading text, two RecyclerViews, two
 * constraint Groups, a message text and a Material button, with an outer ConstraintLayout as root.
 * Only the constructor fills the fields, and nothing here inflates or looks up views, so the
 * caller must supply every one of them.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ComposeGroupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final RecyclerView firstList;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so toggling
   * firstGroup or secondGroup can show or hide several views at once.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Both lists share one type and both groups another, so swapping either pair of arguments still
   * compiles.
   */
  public ComposeGroupListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView headingView, @NonNull RecyclerView firstList, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull RecyclerView secondList, @NonNull TextView messageView,
      @NonNull MaterialButton actionButton) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.headingView = headingView;
    this.firstList = firstList;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.secondList = secondList;
    this.messageView = messageView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
