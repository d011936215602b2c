/*
 * Maps colour names to static int resource ids. Each field holds an id rather than a colour value.
 * The fields are not final, so any code could reassign them. Values rise in name order but skip
 * numbers, so an id cannot be inferred from its neighbour.
 */
package app.di4;

public final class ColorResources {
  public static int accent = 2131099673;

  public static int black = 2131099682;

  /**
   * enable_extensive_logs is declared among the colours and holds a colour id like its neighbours.
   */
  public static int enable_extensive_logs = 2131099708;

  public static int filled_button_color = 2131099711;

  public static int filled_button_pressed_color = 2131099712;

  public static int filled_button_stroke_color = 2131099713;

  public static int filled_button_text_color = 2131099714;

  public static int grey = 2131099717;

  public static int grey_light = 2131099718;

  public static int inner_screen_background = 2131099721;

  public static int installer_title = 2131099722;

  public static int link_color = 2131099723;

  public static int main_background = 2131099724;

  /**
   * Gradient colours come in numbered pairs on consecutive ids: main_prg_gradient1/2 here and
   * permissions_icon_gradient1/2 below.
   */
  public static int main_prg_gradient1 = 2131099725;

  public static int main_prg_gradient2 = 2131099726;

  public static int main_screen_text_color = 2131099727;

  public static int mute_color = 2131099740;

  public static int notification_color = 2131099742;

  public static int outlined_button_stroke_color = 2131099744;

  public static int permissions_icon_gradient1 = 2131099745;

  public static int permissions_icon_gradient2 = 2131099746;

  public static int primary = 2131099747;

  public static int primary_dark = 2131099748;

  public static int qr_button_color = 2131099757;

  public static int red = 2131099758;

  /**
   * risk, safe and threat each have a matching *_title_color id exactly one value higher.
   */
  public static int risk = 2131099761;

  public static int risk_title_color = 2131099762;

  public static int row_background = 2131099763;

  public static int safe = 2131099764;

  public static int safe_title_color = 2131099765;

  public static int sms_registration_count_down_time_color = 2131099770;

  public static int splash_screen_background_color = 2131099771;

  public static int status_bar_color = 2131099772;

  public static int tap_to_scan_button = 2131099779;

  public static int threat = 2131099780;

  public static int threat_title_color = 2131099781;

  public static int toolbar_title = 2131099782;

  public static int top_bar_color = 2131099785;

  public static int unselected_tab = 2131099786;

  /**
   * white_transparent_20 is a separate id from white; the suffix is part of its name, not a value
   * stored in the field.
   */
  public static int white = 2131099792;

  public static int white_transparent_20 = 2131099793;
}
