/*
 * Reports process deaths attributed to a memory limiter, read from Android's historical process
 * exit records. getMemoryLimitExits asks the ActivityManager for up to recentSlots recent exits.
 * It keeps those whose reason code is 13 and whose description mentions MemoryLimiter, ignoring
 * case. describeMemoryLimitKills turns that list into a readable message or null, and its $default
 * variant supplies 30 slots.
 */
package app.utilities;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import app.logging3.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MemoryLimitKt {
   public static final List<ApplicationExitInfo> getMemoryLimitExits(ActivityManager manager, int recentSlots) {
      try {
         // A null package name and pid 0 ask for the calling app's exits with no pid filter, and
         // recentSlots caps how many records come back.
         List<ApplicationExitInfo> exitReasons = manager.getHistoricalProcessExitReasons(null, 0, recentSlots);
         List<ApplicationExitInfo> memoryLimitExits = new ArrayList<>();

         for (ApplicationExitInfo info : exitReasons) {
            if (info.getReason() == 13) {
               String description = info.getDescription();
               // Exits with a null description are skipped, and the match ignores case, so
               // "memorylimiter" also counts.
               if (description != null && StringsKt.contains(description, "MemoryLimiter", true)) {
                  memoryLimitExits.add(info);
               }
            }
         }

         return memoryLimitExits;
      } catch (Exception e) {
         // Any failure is logged and reported as an empty list rather than thrown, so callers see
         // it as no kills.
         Logger.INSTANCE.warning("MEMORY_LIMIT", "Error while checking memory limit kills", e);
         return CollectionsKt.emptyList();
      }
   }

   public static final String describeMemoryLimitKills(ActivityManager manager, int recentSlots) {
      List<ApplicationExitInfo> exits = getMemoryLimitExits(manager, recentSlots);
      if (exits.isEmpty()) {
         // Returning null rather than an empty string signals that no matching exit was found.
         return null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("Process was killed for exceeding the app memory limit [");
         builder.append(exits.size());
         builder.append(" of the last ");
         builder.append(recentSlots);
         builder.append(" exits]:\n");
         // Example: 2 matches among 30 slots gives the header "[2 of the last 30 exits]:" followed
         // by each exit's toString on its own line, and limit -1 turns truncation off.
         return builder.append(CollectionsKt.joinToString(exits, "\n", "", "", -1, "...", null)).toString();
      }
   }

   // Applies the default of 30 recent slots when bit 0 of the mask is set.
   public static String describeMemoryLimitKills$default(ActivityManager manager, int recentSlots, int mask, Object marker) {
      if ((mask & 1) != 0) {
         recentSlots = 30;
      }

      return describeMemoryLimitKills(manager, recentSlots);
   }
}
