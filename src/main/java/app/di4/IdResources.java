/*
 * Static int ids for views: four named for icons plus one notification image.
 */
package app.di4;

public final class IdResources {
  public static int icon = 2131558400;

  public static int more_details_icon = 2131558401;

  public static int mute_icon = 2131558402;

  public static int uninstall_icon = 2131558403;

  public static int za_notification_image = 2131558404;
}
