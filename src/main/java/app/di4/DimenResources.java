/*
 * Static int ids for dimension resources, grouped by name prefixes such as main_screen_,
 * tutorial_, consent_page_ and sms_registration_flow_. Each field holds only an id and is not
 * final. Ids rise with the alphabetical order of the names but skip values, so no id can be
 * derived from a neighbour's.
 */
package app.di4;

public final class DimenResources {
  public static int about_icon_height = 2131165265;

  public static int about_icon_width = 2131165266;

  public static int activity_horizontal_margin = 2131165267;

  public static int activity_vertical_margin = 2131165268;

  public static int appbar_title_size = 2131165269;

  public static int background_highlight_corner_radius = 2131165270;

  public static int background_highlight_stroke = 2131165271;

  public static int circle_background_size = 2131165272;

  public static int circle_progress_bar_width = 2131165273;

  public static int circle_progress_rim_width = 2131165274;

  public static int circle_stroke_width = 2131165275;

  /**
   * The four consent_page_button ids sit on consecutive values and cover horizontal padding,
   * margin, text size and vertical padding.
   */
  public static int consent_page_button_horizontal_padding = 2131165283;

  public static int consent_page_button_margin = 2131165284;

  public static int consent_page_button_text_size = 2131165285;

  public static int consent_page_button_vertical_padding = 2131165286;

  public static int dash = 2131165287;

  public static int email_registration_flow_image_size = 2131165290;

  /**
   * The _in_dp suffix is only part of the name; the field still holds a resource id, not a dp
   * amount.
   */
  public static int email_registration_flow_keyboard_y_animation_in_dp = 2131165291;

  public static int icon_frame_background_stroke_width = 2131165299;

  public static int indicator_width = 2131165300;

  public static int inner_recycler_view_margin = 2131165301;

  public static int installer_icon_padding = 2131165302;

  public static int installer_logo_height = 2131165303;

  public static int installer_subtitle = 2131165304;

  public static int link_scanning_circle = 2131165305;

  public static int link_scanning_container = 2131165306;

  public static int link_scanning_status_icon = 2131165307;

  public static int main_screen_buttons_container_margin_top = 2131165308;

  /**
   * main_screen_category_button_height_integer is declared here as a dimension id despite its
   * _integer suffix.
   */
  public static int main_screen_category_button_height_integer = 2131165309;

  public static int main_screen_fragment_categories_margin = 2131165310;

  public static int main_screen_fragment_category_margin = 2131165311;

  public static int main_screen_progressview_size = 2131165312;

  public static int main_screen_scan_text_size = 2131165313;

  public static int main_screen_subtitle_text_size = 2131165314;

  public static int main_screen_title_height = 2131165315;

  public static int main_screen_title_padding = 2131165316;

  public static int main_screen_title_text_size = 2131165317;

  public static int main_screen_title_translation_y = 2131165318;

  /**
   * match_parent and wrap_content hold ordinary resource ids. They are not the -1 and -2 that
   * ViewGroup.LayoutParams uses for the same names, so they cannot be passed where those constants
   * are expected.
   */
  public static int match_parent = 2131165319;

  public static int pref_checkbox_margin = 2131165335;

  public static int pref_checkbox_smaller_text_size = 2131165336;

  public static int pref_checkbox_text_size = 2131165337;

  public static int row_height = 2131165338;

  public static int row_height_settings_screen = 2131165339;

  public static int row_space_height = 2131165340;

  public static int row_space_margin = 2131165341;

  public static int scan_circle_stroke_width = 2131165342;

  public static int sms_registration_flow_image_size = 2131165343;

  /**
   * Two sms keyboard animation ids exist, one for big screens and one for small screens. Nothing
   * in this class chooses between them.
   */
  public static int sms_registration_flow_keyboard_y_animation_in_dp_for_big_screen = 2131165344;

  public static int sms_registration_flow_keyboard_y_animation_in_dp_for_small_screen = 2131165345;

  public static int standard_gap = 2131165346;

  public static int sub_row_height = 2131165347;

  public static int sub_row_margin_bottom = 2131165348;

  public static int sub_row_recycler_margin_vertical = 2131165349;

  public static int subscription_card_padding = 2131165350;

  public static int subscription_card_text_size = 2131165351;

  /**
   * tutorial_finish_margin_top and tutorial_finish_margin_top_all_set are distinct ids on
   * consecutive values.
   */
  public static int tutorial_finish_margin_bottom = 2131165360;

  public static int tutorial_finish_margin_top = 2131165361;

  public static int tutorial_finish_margin_top_all_set = 2131165362;

  public static int tutorial_icon_padding = 2131165363;

  public static int tutorial_icon_scale = 2131165364;

  public static int tutorial_liner_height = 2131165365;

  public static int tutorial_risks_screen_subtitle = 2131165366;

  public static int tutorial_risks_screen_title = 2131165367;

  public static int tutorial_scan_progressview_size = 2131165368;

  public static int tutorial_screen_line_spacing = 2131165369;

  public static int tutorial_screen_line_text_size = 2131165370;

  public static int tutorial_screen_title_margin = 2131165371;

  public static int tutorial_screens_subtitle = 2131165372;

  public static int tutorial_screens_title = 2131165373;

  /**
   * The tutorial_storage_allow_button ids follow the consent_page_button set without a text size:
   * horizontal padding, margin and vertical padding.
   */
  public static int tutorial_storage_allow_button_horizontal_padding = 2131165374;

  public static int tutorial_storage_allow_button_margin = 2131165375;

  public static int tutorial_storage_allow_button_vertical_padding = 2131165376;

  public static int tutorial_storage_padding = 2131165377;

  public static int tutorial_swipe_bottom_margin = 2131165378;

  public static int tutorial_swipe_message = 2131165379;

  public static int tutorial_swipe_padding = 2131165380;

  public static int wrap_content = 2131165381;
}
