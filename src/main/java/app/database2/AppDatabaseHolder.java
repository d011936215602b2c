/*
 * Owns one Room database stored in the file Lacoon.db with every step from Migrations registered,
 * and hands out its DAOs through accessor methods. Each constructor call also stores itself in a
 * static field, which is how the static exitOnDbError, called from a failing migration, reaches
 * the instance's logger and file deletion before ending the process. The EventLogger stays behind
 * a provider until an exception is actually logged.
 */
package app.database2;

import static app.database2.Migrations.*;

import android.content.Context;

import app.log.Logger;
import app.network.EventLogger;

import com.gallarix.core.db.AppDatabase;

import androidx.room.Room;

import appdata.AppMetadataDao;

import java.io.File;

import malware.dao.AppThreatFactorsDao;
import malware.dao.ArpRecordDao;
import malware.dao.PolicyMitigationDaoBase;
import malware.dao.PolicyRuleDao;
import malware.dao.ThreatPolicySource;
import malware.dao.ThreatRecordDao;

public class AppDatabaseHolder {
	/**
	 * Overwritten by every constructor call, so exitOnDbError always acts on the most recently
	 * built holder.
	 */
	private static AppDatabaseHolder instance;
	private final AppDatabase database;
	private final javax.inject.Provider<EventLogger> loggerProvider;

	public AppDatabaseHolder(Context context, javax.inject.Provider<EventLogger> loggerProvider) {
		instance = this;
		this.loggerProvider = loggerProvider;
		// Room picks the registered steps starting from the file's installed version, so a file at
		// version 30 runs 30-31, 31-32 and so on in order. allowMainThreadQueries stops Room from
		// throwing when a DAO is called on the main thread.
		database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "Lacoon.db")
				.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
						MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
						MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15,
						MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
						MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
						MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27,
						MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31,
						MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34)
				.allowMainThreadQueries().build();
	}

	private void deleteDbFiles(String path) {
		try {
			Logger.debug("DB path " + path);
			File dbFile = new File(path);
			boolean deleted = dbFile.delete();
			Logger.debug("IS DB DELETED: " + deleted);

			// SQLite keeps its write-ahead log and shared-memory files beside the database under
			// these suffixes, so both are removed as well and none of the database's files remain.
			File shm = new File(path + "-shm");
			if (shm.exists()) {
				shm.delete();
			}
			File wal = new File(path + "-wal");
			if (wal.exists()) {
				wal.delete();
			}
		} catch (Exception e) {
			Logger.info("Error deleting db", e);
		}
	}

	/**
	 * Logging and deletion each catch their own errors, so exit(0) still runs when they fail. Only
	 * a null instance, whose NullPointerException lands in the catch below, leaves the process
	 * running. The class lock makes concurrent callers take turns.
	 */
	static void exitOnDbError(String path, Throwable e)
	{
		try {
			synchronized (AppDatabaseHolder.class)
			{
				instance.logException(e);
				instance.deleteDbFiles(path);
				System.exit(0);
			}
		} catch (Exception e1) {
			Logger.info("Error handling db exception", e1);
		}
	}

	private void logException(Throwable e) {
		try {
			loggerProvider.get().logException(e);
		} catch (Exception e1) {
			Logger.info("Can't logException", e1);
		}
	}

	public AppMetadataDao getDeviceDao()
	{
		return database.getAppMetadataDao();
	}

	public AppThreatFactorsDao getAppThreatDao() {
		return database.getThreatFactorsDao();
	}

	public ArpRecordDao getMalwareDao() {
		return database.getMalwareDao();
	}

	public AppDatabase getDatabase() {
		return database;
	}

	public ThreatRecordDao getEventDao()
	{
		return database.getDevicePropertyDao();
	}

	public PolicyRuleDao getPolicyDao() {
		return database.getPolicyGroupDao();
	}

	public PolicyMitigationDaoBase getScanDao() {
		return database.getArpRecordDao();
	}

	public ThreatPolicySource getMessageDao() {
		return database.getPolicyMitigationDao();
	}
}
