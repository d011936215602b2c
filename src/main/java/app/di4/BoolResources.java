/*
 * Holds static, non-final int ids for boolean resources. Each field stores only an id, not the
 * boolean itself, and the values rise with the alphabetical order of the names.
 */
package app.di4;

public final class BoolResources {
  public static int contact_support_supported = 2131034114;

  public static int report_a_bug_enabled = 2131034118;

  public static int shareOptionEnabled = 2131034119;

  public static int should_add_spaces_before_title = 2131034120;

  public static int should_have_toolbar_title = 2131034121;

  public static int should_show_icon_toolbar = 2131034122;

  public static int support_launch_icon_badge_for_foreground_service = 2131034123;

  public static int za_is_light_theme = 2131034125;
}
