/*
 * Static int ids for three array resources, with values rising in name order.
 */
package app.di4;

public final class ArrayResources {
  public static int apps_permissions_sort_options = 2130903040;

  public static int days_of_week = 2130903041;

  public static int permissions_list = 2130903042;
}
