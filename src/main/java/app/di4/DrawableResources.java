/*
 * Static int ids for drawable resources, including launcher and splash artwork, category and
 * permission icons, and safe, threat and warning state icons. Each field stores an id only and is
 * not final. Values rise in name order but are not contiguous, so no id should be worked out from
 * a neighbour.
 */
package app.di4;

public final class DrawableResources {
  public static int adaptive_icon_background = 2131230803;

  public static int adaptive_icon_foreground = 2131230804;

  public static int apkIcon = 2131230805;

  public static int app_image_shorten = 2131230806;

  public static int apps = 2131230807;

  public static int apps_icon = 2131230808;

  public static int arrow_down = 2131230809;

  public static int arrow_right = 2131230810;

  public static int background_splash_screen = 2131230811;

  public static int border = 2131230812;

  /**
   * The values jump here from border (2131230812) to cplogo_black_title (2131230840).
   */
  public static int cplogo_black_title = 2131230840;

  public static int device = 2131230841;

  /**
   * dots_background has separate _dark and _light ids on the next two values.
   */
  public static int dots_background = 2131230842;

  public static int dots_background_dark = 2131230843;

  public static int dots_background_light = 2131230844;

  public static int ic_accessibility = 2131230847;

  public static int ic_activation_code = 2131230848;

  public static int ic_body_sensors = 2131230849;

  public static int ic_bulb = 2131230850;

  public static int ic_calendar = 2131230851;

  public static int ic_call_logs = 2131230858;

  public static int ic_camera = 2131230859;

  public static int ic_category_apps = 2131230860;

  public static int ic_category_device = 2131230861;

  public static int ic_category_network = 2131230862;

  public static int ic_category_web = 2131230863;

  public static int ic_center_focus = 2131230864;

  public static int ic_contacts = 2131230865;

  public static int ic_location = 2131230866;

  public static int ic_login_success = 2131230867;

  public static int ic_microphone = 2131230868;

  public static int ic_permissions = 2131230869;

  public static int ic_phone = 2131230870;

  public static int ic_qr_code = 2131230871;

  /**
   * ic_safe, ic_threat and ic_warning each pair with a _grad id one value higher.
   */
  public static int ic_safe = 2131230872;

  public static int ic_safe_grad = 2131230873;

  public static int ic_sms = 2131230874;

  public static int ic_storage = 2131230875;

  public static int ic_threat = 2131230876;

  public static int ic_threat_grad = 2131230877;

  public static int ic_tip_bulb = 2131230878;

  public static int ic_warning = 2131230879;

  public static int ic_warning_grad = 2131230880;

  /**
   * This icon is a drawable id and differs from IdResources.icon, which holds a different value.
   */
  public static int icon = 2131230881;

  public static int info = 2131230882;

  public static int launch_icon = 2131230883;

  /**
   * mute, unmute, warning_icon_mute and x_mute are four distinct ids.
   */
  public static int mute = 2131230884;

  public static int network = 2131230885;

  public static int notification_icon = 2131230893;

  public static int reg_sms_main_icon = 2131230900;

  public static int sms_removal_icon = 2131230901;

  public static int splash_screen_logo = 2131230902;

  public static int subscription_icon = 2131230903;

  public static int toolBarIcon = 2131230905;

  public static int unmute = 2131230908;

  public static int warning_icon_mute = 2131230909;

  public static int welcome = 2131230910;

  public static int x_mute = 2131230911;

  public static int za_cp_logo = 2131230912;
}
