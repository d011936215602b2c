/*
 * Implements a Room database over eight SQLite tables and hands out one DAO per accessor, each
 * built on first use. Every getter uses double-checked locking on its volatile field, so
 * concurrent callers share a single DAO bound to this database. createOpenHelper wires in a
 * RoomOpenHelper delegate that creates, drops and validates the tables. On a new file Room calls
 * createAllTables and then onCreate; after an open or a migration it calls onValidateSchema, and
 * onOpen runs last to store the handle and start invalidation tracking. The table names in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema
 * must stay in step.
 */
package com.gallarix.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import appdata.AppMetadataDao;
import appdata.AppMetadataDao_Impl;

import malware.dao.AppThreatFactorsDao;
import malware.dao.AppThreatFactorsDaoImpl;
import malware.dao.ArpRecordDao;
import malware.dao.ArpRecordDaoImpl;
import malware.dao.DevicePropertyDao;
import malware.dao.MalwareDao_Impl;
import malware.dao.PolicyGroupDao;
import malware.dao.PolicyGroupDaoBase;
import malware.dao.PolicyMitigationDao;
import malware.dao.PolicyMitigationDaoBase;
import malware.dao.PolicyRuleDao;
import malware.dao.ThreatPolicySource;
import dao.ThreatPolicySourceImpl;
import malware.dao.ThreatRecordDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The field names and getter names differ from the DAO types they hold and return, so go by the
 * declared type when wiring callers. For example, the field arpRecordDao holds a
 * PolicyMitigationDaoBase, and getMalwareDao returns an ArpRecordDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until first requested. It is volatile so that the unlocked null check in the
   * getter sees an instance fully built by another thread, never a half-constructed one.
   */
  private volatile AppMetadataDao appMetadataDao;

  private volatile AppThreatFactorsDao threatFactorsDao;

  private volatile PolicyRuleDao policyGroupDao;

  /**
   * Holds the PolicyMitigationDaoBase built by getArpRecordDao, despite its name.
   */
  private volatile PolicyMitigationDaoBase arpRecordDao;

  private volatile ThreatRecordDao devicePropertyDao;

  private volatile ArpRecordDao malwareDao;

  private volatile ThreatPolicySource policyMitigationDao;

  /**
   * Holds the PolicyGroupDaoBase built by getDao.
   */
  private volatile PolicyGroupDaoBase scannedFilesDao;

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map to check that every type converter each DAO needs was supplied to the
    // database builder. Keys are the DAO interface types and values are the converter classes
    // listed by the matching implementation, so each key must pair with the class its getter
    // actually instantiates.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(AppMetadataDao.class, AppMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppThreatFactorsDao.class, AppThreatFactorsDaoImpl.getRequiredConverters());
    // For PolicyRuleDao the list comes from MalwareDao_Impl.emptyClassList(), which is the same
    // class getPolicyGroupDao constructs.
    _typeConvertersMap.put(PolicyRuleDao.class, MalwareDao_Impl.emptyClassList());
    _typeConvertersMap.put(PolicyMitigationDaoBase.class, PolicyMitigationDao.getRequiredConverters());
    _typeConvertersMap.put(ThreatRecordDao.class, DevicePropertyDao.getRequiredConverters());
    _typeConvertersMap.put(ArpRecordDao.class, ArpRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ThreatPolicySource.class, ThreatPolicySourceImpl.getRequiredConverters());
    _typeConvertersMap.put(PolicyGroupDaoBase.class, PolicyGroupDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppMetadataDao getAppMetadataDao() {
    // Fast path with no lock. Once the field is set, every later call returns here without
    // synchronizing.
    if (appMetadataDao != null) {
      return appMetadataDao;
    } else {
      // Lock on this and check again, so two threads that both saw null construct only one
      // AppMetadataDao_Impl. The second thread finds the field already set and returns the first
      // thread's instance.
      synchronized(this) {
        if(appMetadataDao == null) {
          appMetadataDao = new AppMetadataDao_Impl(this);
        }
        // Returning inside the lock guarantees the caller gets the instance published by whichever
        // thread won the race.
        return appMetadataDao;
      }
    }
  }

  @Override
  public AppThreatFactorsDao getThreatFactorsDao() {
    if (threatFactorsDao != null) {
      return threatFactorsDao;
    } else {
      synchronized(this) {
        if(threatFactorsDao == null) {
          threatFactorsDao = new AppThreatFactorsDaoImpl(this);
        }
        return threatFactorsDao;
      }
    }
  }

  /**
   * Returns an ArpRecordDao backed by ArpRecordDaoImpl, built once under the same double-checked
   * locking as getAppMetadataDao.
   */
  @Override
  public ArpRecordDao getMalwareDao() {
    if (malwareDao != null) {
      return malwareDao;
    } else {
      synchronized(this) {
        if(malwareDao == null) {
          malwareDao = new ArpRecordDaoImpl(this);
        }
        return malwareDao;
      }
    }
  }

  /**
   * Returns a ThreatRecordDao backed by DevicePropertyDao, created lazily and cached in
   * devicePropertyDao.
   */
  @Override
  public ThreatRecordDao getDevicePropertyDao() {
    if (devicePropertyDao != null) {
      return devicePropertyDao;
    } else {
      synchronized(this) {
        if(devicePropertyDao == null) {
          devicePropertyDao = new DevicePropertyDao(this);
        }
        return devicePropertyDao;
      }
    }
  }

  /**
   * Returns a PolicyRuleDao backed by MalwareDao_Impl, whose converter list is the one registered
   * in getRequiredTypeConverters.
   */
  @Override
  public PolicyRuleDao getPolicyGroupDao() {
    if (policyGroupDao != null) {
      return policyGroupDao;
    } else {
      synchronized(this) {
        if(policyGroupDao == null) {
          policyGroupDao = new MalwareDao_Impl(this);
        }
        return policyGroupDao;
      }
    }
  }

  /**
   * Returns a PolicyMitigationDaoBase backed by PolicyMitigationDao, cached in the field named
   * arpRecordDao.
   */
  @Override
  public PolicyMitigationDaoBase getArpRecordDao() {
    if (arpRecordDao != null) {
      return arpRecordDao;
    } else {
      synchronized(this) {
        if(arpRecordDao == null) {
          arpRecordDao = new PolicyMitigationDao(this);
        }
        return arpRecordDao;
      }
    }
  }

  /**
   * Returns a ThreatPolicySource backed by ThreatPolicySourceImpl, cached in the field named
   * policyMitigationDao.
   */
  @Override
  public ThreatPolicySource getPolicyMitigationDao() {
    if (policyMitigationDao != null) {
      return policyMitigationDao;
    } else {
      synchronized(this) {
        if(policyMitigationDao == null) {
          policyMitigationDao = new ThreatPolicySourceImpl(this);
        }
        return policyMitigationDao;
      }
    }
  }

  /**
   * Returns a PolicyGroupDaoBase backed by PolicyGroupDao, cached in scannedFilesDao.
   */
  @Override
  public PolicyGroupDaoBase getDao() {
    if (scannedFilesDao != null) {
      return scannedFilesDao;
    } else {
      synchronized(this) {
        if(scannedFilesDao == null) {
          scannedFilesDao = new PolicyGroupDao(this);
        }
        return scannedFilesDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes every row from the eight tables but keeps the tables themselves. The false flag
    // means no foreign-key handling is needed, which matches the empty foreign-key sets declared
    // in onValidateSchema. Room refuses to run this on the main thread.
    super.performClear(false, "app_metadata", "app_threat_factors", "malware_list", "policy_mitigations", "policy_groups", "device_property", "arp_records", "scanned_files");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The tracker
    // watches the eight listed tables so that observable queries on them are notified after
    // writes. A table left out here would never trigger refreshes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_metadata","app_threat_factors","malware_list","policy_mitigations","policy_groups","device_property","arp_records","scanned_files");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 34 passed to the delegate is the schema version. When the file on disk has a different
    // version, RoomOpenHelper runs the migrations from config. If none apply and destructive
    // fallback is enabled, it calls dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(34) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // app_metadata is keyed by the text column app_id. report_time is NOT NULL DEFAULT 0, and
        // that default must match the "0" expected in onValidateSchema or a freshly created
        // database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_metadata` (`app_id` TEXT NOT NULL, `package_name` TEXT, `name` TEXT, `version` TEXT, `fingerprints` TEXT, `path` TEXT, `report_time` INTEGER NOT NULL DEFAULT 0, `upload_status` TEXT, PRIMARY KEY(`app_id`))");
        // Every table except app_metadata uses an auto-increment integer key named Id, apart from
        // policy_groups, which uses lowercase id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_threat_factors` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_id` TEXT, `package_name` TEXT, `threat_factors` TEXT, `last_update` INTEGER, `valid_until` INTEGER, `state` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `malware_list` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `threat_id` TEXT, `threat_type` TEXT, `threat_on` TEXT, `threat_off` TEXT, `timestamp` INTEGER, `active` INTEGER, `removed` INTEGER, `description` TEXT, `detected_on_server` INTEGER, `actions_parameters` TEXT, `risk_level` TEXT, `threat_factors` TEXT, `package_name` TEXT, `app_name` TEXT, `key` TEXT, `value` TEXT, `title` TEXT, `detectedByFastAnalysis` INTEGER, `extra` TEXT, `groups` TEXT, `details` TEXT, `alert_id` TEXT, `subtitle` TEXT, `type` TEXT, `is_was_me_button_desc` TEXT, `it_was_not_me_button_desc` TEXT, `discard_button_desc` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `policy_mitigations` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `risk_level` TEXT, `actions_on` TEXT, `actions_off` TEXT, `policy_group` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `policy_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `summary` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_property` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `threat_id` TEXT, `key` TEXT, `value` TEXT, `extra` TEXT, `last_sig_time` INTEGER, `event_timestamp` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `arp_records` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `ssid` TEXT, `bssid` TEXT, `gw_ip` TEXT, `gw_mac` TEXT, `last_update` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scanned_files` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_key` TEXT, `app_id` TEXT)");
        // The master table stores the schema identity in row 42.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string is written on create and must equal the first hash passed to
        // RoomOpenHelper below. On each open the helper compares the two and throws when they
        // differ, which catches schema changes made without a version change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eda53ae5465ca7e96828abfa901c69d8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter because no table references another.
        _db.execSQL("DROP TABLE IF EXISTS `app_metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `app_threat_factors`");
        _db.execSQL("DROP TABLE IF EXISTS `malware_list`");
        _db.execSQL("DROP TABLE IF EXISTS `policy_mitigations`");
        _db.execSQL("DROP TABLE IF EXISTS `policy_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `device_property`");
        _db.execSQL("DROP TABLE IF EXISTS `arp_records`");
        _db.execSQL("DROP TABLE IF EXISTS `scanned_files`");
        // Registered callbacks learn about the destructive migration only after every table is
        // gone and before createAllTables rebuilds them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This runs only for a brand-new database, after createAllTables, so callbacks can seed
        // rows into the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is initialized and before callbacks run, because
        // both work through mDatabase.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS synchronization triggers left in the file before migration steps alter
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No extra work is needed after migrations; onValidateSchema still runs to check the result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table in turn, this builds the expected TableInfo and compares it with
        // TableInfo.read from the live database. The first mismatch returns false with both
        // descriptions, and RoomOpenHelper then throws. Column arguments are name, type affinity,
        // not-null, primary-key position (0 for none) and default value; for example, app_id is
        // TEXT, not null, and first key column.
        final HashMap<String, TableInfo.Column> _columnsAppMetadata = new HashMap<String, TableInfo.Column>(8);
        _columnsAppMetadata.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("fingerprints", new TableInfo.Column("fingerprints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the string "0", so it must track the DEFAULT clause in the
        // CREATE statement.
        _columnsAppMetadata.put("report_time", new TableInfo.Column("report_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppMetadata = new TableInfo("app_metadata", _columnsAppMetadata, _foreignKeysAppMetadata, _indicesAppMetadata);
        final TableInfo _existingAppMetadata = TableInfo.read(_db, "app_metadata");
        if (!_infoAppMetadata.equals(_existingAppMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "app_metadata(com.gallarix.core.model.apps.AppMetaDataModel).\n"
                  + " Expected:\n" + _infoAppMetadata + "\n"
                  + " Found:\n" + _existingAppMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsAppThreatFactors = new HashMap<String, TableInfo.Column>(7);
        // Id is expected as nullable with key position 1, matching INTEGER PRIMARY KEY in the DDL,
        // which carries no NOT NULL.
        _columnsAppThreatFactors.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppThreatFactors.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppThreatFactors.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppThreatFactors.put("threat_factors", new TableInfo.Column("threat_factors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppThreatFactors.put("last_update", new TableInfo.Column("last_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppThreatFactors.put("valid_until", new TableInfo.Column("valid_until", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppThreatFactors.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppThreatFactors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppThreatFactors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppThreatFactors = new TableInfo("app_threat_factors", _columnsAppThreatFactors, _foreignKeysAppThreatFactors, _indicesAppThreatFactors);
        final TableInfo _existingAppThreatFactors = TableInfo.read(_db, "app_threat_factors");
        if (!_infoAppThreatFactors.equals(_existingAppThreatFactors)) {
          return new RoomOpenHelper.ValidationResult(false, "app_threat_factors(com.gallarix.core.model.AppThreatFactorsModel).\n"
                  + " Expected:\n" + _infoAppThreatFactors + "\n"
                  + " Found:\n" + _existingAppThreatFactors);
        }
        // Capacity 28 equals the number of columns below. Names are compared exactly, so the
        // camelCase detectedByFastAnalysis must match the DDL spelling.
        final HashMap<String, TableInfo.Column> _columnsMalwareList = new HashMap<String, TableInfo.Column>(28);
        _columnsMalwareList.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("threat_id", new TableInfo.Column("threat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("threat_type", new TableInfo.Column("threat_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("threat_on", new TableInfo.Column("threat_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("threat_off", new TableInfo.Column("threat_off", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("removed", new TableInfo.Column("removed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("detected_on_server", new TableInfo.Column("detected_on_server", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("actions_parameters", new TableInfo.Column("actions_parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("risk_level", new TableInfo.Column("risk_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("threat_factors", new TableInfo.Column("threat_factors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("detectedByFastAnalysis", new TableInfo.Column("detectedByFastAnalysis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("alert_id", new TableInfo.Column("alert_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("is_was_me_button_desc", new TableInfo.Column("is_was_me_button_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("it_was_not_me_button_desc", new TableInfo.Column("it_was_not_me_button_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMalwareList.put("discard_button_desc", new TableInfo.Column("discard_button_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMalwareList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMalwareList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMalwareList = new TableInfo("malware_list", _columnsMalwareList, _foreignKeysMalwareList, _indicesMalwareList);
        final TableInfo _existingMalwareList = TableInfo.read(_db, "malware_list");
        if (!_infoMalwareList.equals(_existingMalwareList)) {
          return new RoomOpenHelper.ValidationResult(false, "malware_list(com.gallarix.core.model.MalwareModel).\n"
                  + " Expected:\n" + _infoMalwareList + "\n"
                  + " Found:\n" + _existingMalwareList);
        }
        final HashMap<String, TableInfo.Column> _columnsPolicyMitigations = new HashMap<String, TableInfo.Column>(6);
        _columnsPolicyMitigations.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyMitigations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyMitigations.put("risk_level", new TableInfo.Column("risk_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyMitigations.put("actions_on", new TableInfo.Column("actions_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyMitigations.put("actions_off", new TableInfo.Column("actions_off", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyMitigations.put("policy_group", new TableInfo.Column("policy_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPolicyMitigations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPolicyMitigations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPolicyMitigations = new TableInfo("policy_mitigations", _columnsPolicyMitigations, _foreignKeysPolicyMitigations, _indicesPolicyMitigations);
        final TableInfo _existingPolicyMitigations = TableInfo.read(_db, "policy_mitigations");
        if (!_infoPolicyMitigations.equals(_existingPolicyMitigations)) {
          return new RoomOpenHelper.ValidationResult(false, "policy_mitigations(com.gallarix.core.model.PolicyMitigationModel).\n"
                  + " Expected:\n" + _infoPolicyMitigations + "\n"
                  + " Found:\n" + _existingPolicyMitigations);
        }
        final HashMap<String, TableInfo.Column> _columnsPolicyGroups = new HashMap<String, TableInfo.Column>(3);
        // The lowercase id here must match the policy_groups DDL; spelling it Id would fail
        // validation.
        _columnsPolicyGroups.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyGroups.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPolicyGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPolicyGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPolicyGroups = new TableInfo("policy_groups", _columnsPolicyGroups, _foreignKeysPolicyGroups, _indicesPolicyGroups);
        final TableInfo _existingPolicyGroups = TableInfo.read(_db, "policy_groups");
        if (!_infoPolicyGroups.equals(_existingPolicyGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "policy_groups(com.gallarix.core.model.PolicyGroupModel).\n"
                  + " Expected:\n" + _infoPolicyGroups + "\n"
                  + " Found:\n" + _existingPolicyGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceProperty = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceProperty.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceProperty.put("threat_id", new TableInfo.Column("threat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceProperty.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceProperty.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceProperty.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceProperty.put("last_sig_time", new TableInfo.Column("last_sig_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceProperty.put("event_timestamp", new TableInfo.Column("event_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceProperty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceProperty = new TableInfo("device_property", _columnsDeviceProperty, _foreignKeysDeviceProperty, _indicesDeviceProperty);
        final TableInfo _existingDeviceProperty = TableInfo.read(_db, "device_property");
        if (!_infoDeviceProperty.equals(_existingDeviceProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "device_property(com.gallarix.core.model.DevicePropertyModel).\n"
                  + " Expected:\n" + _infoDeviceProperty + "\n"
                  + " Found:\n" + _existingDeviceProperty);
        }
        final HashMap<String, TableInfo.Column> _columnsArpRecords = new HashMap<String, TableInfo.Column>(6);
        _columnsArpRecords.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArpRecords.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArpRecords.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArpRecords.put("gw_ip", new TableInfo.Column("gw_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArpRecords.put("gw_mac", new TableInfo.Column("gw_mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArpRecords.put("last_update", new TableInfo.Column("last_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArpRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArpRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArpRecords = new TableInfo("arp_records", _columnsArpRecords, _foreignKeysArpRecords, _indicesArpRecords);
        final TableInfo _existingArpRecords = TableInfo.read(_db, "arp_records");
        if (!_infoArpRecords.equals(_existingArpRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "arp_records(com.gallarix.core.model.ArpRecordModel).\n"
                  + " Expected:\n" + _infoArpRecords + "\n"
                  + " Found:\n" + _existingArpRecords);
        }
        // scanned_files has no key beyond Id, so the same app_id may appear in several rows.
        final HashMap<String, TableInfo.Column> _columnsScannedFiles = new HashMap<String, TableInfo.Column>(3);
        _columnsScannedFiles.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScannedFiles.put("app_key", new TableInfo.Column("app_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScannedFiles.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedFiles = new TableInfo("scanned_files", _columnsScannedFiles, _foreignKeysScannedFiles, _indicesScannedFiles);
        final TableInfo _existingScannedFiles = TableInfo.read(_db, "scanned_files");
        if (!_infoScannedFiles.equals(_existingScannedFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "scanned_files(com.gallarix.core.model.ScannedFilesModel).\n"
                  + " Expected:\n" + _infoScannedFiles + "\n"
                  + " Found:\n" + _existingScannedFiles);
        }
        // Reached only when all eight tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eda53ae5465ca7e96828abfa901c69d8", "20248668ffe75f9c3615495676bd5e39");
    // A null config.name makes the helper open an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so a caller-supplied
    // SupportSQLiteOpenHelper.Factory replaces the framework default here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so version changes depend on migrations added to the
    // builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because there are no auto-migrations that need a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }
}
