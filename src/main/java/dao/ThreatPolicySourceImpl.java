package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import malware.dao.ThreatPolicySource;

/**
 * Room implementation of {@link ThreatPolicySource} on the scanned_files table. It has no queries yet, as the
 * DAO declares none.
 */
public final class ThreatPolicySourceImpl implements ThreatPolicySource {
  private final RoomDatabase __db;

  public ThreatPolicySourceImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
