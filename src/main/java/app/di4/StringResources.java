/*
 * Static int ids for four string resources on consecutive values: a safe-files title, two threat
 * notification texts and a list header count.
 */
package app.di4;

public final class StringResources {
  public static int all_apk_files_safe_title = 2131623936;

  public static int apk_notification_threat_text_multiple_apps = 2131623937;

  public static int applications_notification_threat_text_multiple_apps = 2131623938;

  public static int permission_app_list_header_total_count = 2131623939;
}
