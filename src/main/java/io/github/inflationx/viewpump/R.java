package io.github.inflationx.viewpump;

/**
 * Resources class.
 */
public final class R {

  public static final class id {

    public static final int viewpump_layout_res = 2131364333;
    public static final int viewpump_tag_id = 2131364334;
  }
}
