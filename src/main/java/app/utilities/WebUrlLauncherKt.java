/*
 * Opens a URL in whatever app handles it, but only for http and https schemes; any other scheme is
 * logged and dropped.
 */
package app.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging3.Logger;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class WebUrlLauncherKt {
   private static final Set<String> allowedSchemes = SetsKt.setOf(new String[]{"http", "https"});

   public static final void openWebUrl(Context context, String url) {
      Uri parsed = Uri.parse(url);
      String rawScheme = parsed.getScheme();
      // Lowercasing with Locale.ROOT lets "HTTP" and "Https" match. A URL with no scheme yields
      // null, which the set never contains, so it is blocked.
      String scheme = rawScheme != null ? rawScheme.toLowerCase(Locale.ROOT) : null;
      // Only http(s) links are handed to the system.
      if (!allowedSchemes.contains(scheme)) {
         Logger.error$default(Logger.INSTANCE, "NAV", "openWebUrl blocked non-http(s) scheme: [" + scheme + "] in [" + url + "]", null, 4, null);
      } else {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(parsed);
         intent.setFlags(268435456);
         // No chooser or exception handling wraps this call, so errors from startActivity reach
         // the caller.
         context.startActivity(intent);
      }
   }
}
