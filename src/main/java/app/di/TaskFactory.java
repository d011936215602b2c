/*
 * Static helper with no Factory instance: it asks SecurityModule.getSettingsModule for a
 * PolicyMitigationDaoBase over the given AppDatabaseHolder and throws NullPointerException if that
 * returns null.
 */
package app.di;

import malware.dao.PolicyMitigationDaoBase;
import app.database2.AppDatabaseHolder;
import dagger.internal.Preconditions;

public final class TaskFactory {
  public static PolicyMitigationDaoBase provideTask(SecurityModule instance,
                                                    AppDatabaseHolder database) {
    return Preconditions.checkNotNull(instance.getSettingsModule(database));
  }
}
