/*
 * Defines the chain of Room schema migrations that AppDatabaseHolder registers, one step per
 * version from 1 up to 34. Each step is an anonymous VersionMigration whose applyMigration runs
 * raw SQL. The shared final migrate wrapper logs the step and turns any SQLiteException into a
 * call to AppDatabaseHolder.exitOnDbError, which deletes the database files and ends the process.
 * Room runs the steps in ascending order from the installed version, so each step relies on the
 * tables and columns the earlier ones left. Step 29-30 uses hasColumn to decide whether to rebuild
 * a table.
 */
package app.database2;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import app.log.Logger;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migrations {
    /**
     * Base of every step: migrate is final, so a step supplies only applyMigration and always gets
     * the same logging and error handling.
     */
    abstract static class VersionMigration extends Migration {
        /**
         * The two versions go to Room's Migration, which keeps them in the startVersion and
         * endVersion fields that migrationTag reads and that Room uses to chain the steps.
         */
        VersionMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        abstract void applyMigration(SupportSQLiteDatabase database);

        private String migrationTag() {
            // For example VersionMigration(29, 30) yields "29-30", the label used in every log
            // line of that step.
            return startVersion + "-" + endVersion;
        }

        // On an SQLite error the database files are deleted and the process exits.
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            String migrationName = migrationTag();
            try {
                Logger.debug("db migration started: " + migrationName);
                applyMigration(database);
                Logger.debug("db migration finished " + migrationName);
            } catch (SQLiteException e) {
                Logger.info("error in migration: " + migrationName, e);
                // getPath gives the main database file; exitOnDbError deletes it together with its
                // -shm and -wal files.
                AppDatabaseHolder.exitOnDbError(database.getPath(), e);
            }
        }

        // Returns true only when the column exists with a type other than the expected one.
        boolean hasColumn(SupportSQLiteDatabase database, String tableName, String columnName, String columnType) {
            Cursor c = database.query("PRAGMA table_info(" + tableName + ")");
            int idx_name = c.getColumnIndexOrThrow("name");
            int idx_type = c.getColumnIndexOrThrow("type");

            boolean ret = false;
            while(c.moveToNext()) {
                // Names are compared case-sensitively but types case-insensitively, so a declared
                // type of integer counts as INTEGER. Only the first row whose name matches is
                // examined, because both branches break.
                if(columnName.equals(c.getString(idx_name))) {
                    String typeName = c.getString(idx_type);
                    if(!columnType.equalsIgnoreCase(typeName)) {
                        Logger.debug(String.format("column [%s] expected type: %s, actual %s", columnName, columnType, typeName));
                        // Example: if basic_threats declares detectedByFastAnalysis as TEXT, this
                        // branch sets true; if it declares INTEGER, the else branch leaves false.
                        ret = true;
                        break;
                    } else {
                        Logger.debug(String.format("column [%s] is match type %s", columnName, typeName));
                        break;
                    }

                }
            }
            c.close();
            return ret;
        }
    }

    /**
     * Adds two nullable columns, so existing device_property rows read NULL in both. No step
     * before 26-27 creates device_property, so the table must already exist in a version-1 file.
     */
    static final Migration MIGRATION_1_2 = new VersionMigration(1, 2) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE device_property ADD COLUMN threat_id TEXT");
            database.execSQL("ALTER TABLE device_property ADD COLUMN last_sig_time INTEGER");
        }
    };

    /**
     * Changes nothing. Room needs an unbroken chain from the installed version up to the current
     * one, so the step is declared even though it runs no SQL.
     */
    static final Migration MIGRATION_2_3 = new VersionMigration(2, 3) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_3_4 = new VersionMigration(3, 4) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // The default 0 fills the new column in every existing row; a column added without a
            // default, as in 1-2, reads NULL instead. retry_msg is created by no step before
            // 26-27, so it must already exist at version 3.
            database.execSQL("ALTER TABLE retry_msg ADD COLUMN server_failure_support INTEGER default 0");
        }
    };

    static final Migration MIGRATION_4_5 = new VersionMigration(4, 5) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE device_property ADD COLUMN extra TEXT");
        }
    };

    static final Migration MIGRATION_5_6 = new VersionMigration(5, 6) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // As in 3-4, rows already queued before the upgrade read priority 0.
            database.execSQL("ALTER TABLE retry_msg ADD COLUMN priority INTEGER default 0");
        }
    };

    static final Migration MIGRATION_6_7 = new VersionMigration(6, 7) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Creates basic_threats with 11 columns. Steps 7-8 and 8-9 bring it to the 17-column
            // shape that 26-27 and 29-30 declare. IF NOT EXISTS leaves an existing table of this
            // name untouched and does not compare its columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS basic_threats (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`threat_id` TEXT, " +
                    "`threat_type` TEXT, " +
                    "`threat_on` TEXT, " +
                    "`threat_off` TEXT, " +
                    "`timestamp` INTEGER, " +
                    "`active` INTEGER, " +
                    "`removed` INTEGER, " +
                    "`description` TEXT, " +
                    "`detected_on_server` INTEGER, " +
                    "`actions_parameters` TEXT)");
        }
    };

    static final Migration MIGRATION_7_8 = new VersionMigration(7, 8) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE basic_threats ADD COLUMN package_name TEXT");
            database.execSQL("ALTER TABLE basic_threats ADD COLUMN app_name TEXT");
            // key is quoted with brackets, which SQLite accepts as identifier quoting just like
            // the backticks in the CREATE statements.
            database.execSQL("ALTER TABLE basic_threats ADD COLUMN [key] TEXT");
            database.execSQL("ALTER TABLE basic_threats ADD COLUMN value TEXT");
            database.execSQL("ALTER TABLE basic_threats ADD COLUMN title TEXT");
        }
    };

    static final Migration MIGRATION_8_9 = new VersionMigration(8, 9) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Existing device_property rows get event_timestamp 0. detectedByFastAnalysis has no
            // default, so existing basic_threats rows read NULL; its declared type is the one
            // 29-30 later checks.
            database.execSQL("ALTER TABLE device_property ADD COLUMN event_timestamp INTEGER default 0");
            database.execSQL("ALTER TABLE basic_threats ADD COLUMN detectedByFastAnalysis INTEGER");
        }
    };

    static final Migration MIGRATION_9_10 = new VersionMigration(9, 10) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Starts with three columns; 11-12 appends title, giving the four columns that 26-27
            // declares.
            database.execSQL("CREATE TABLE IF NOT EXISTS threat_factors_description ("+
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, "+
                    "`name` TEXT, "+
                    "`description` TEXT)");
        }
    };

    static final Migration MIGRATION_10_11 = new VersionMigration(10, 11) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Five columns; 26-27 adds policy_group before its own declaration of this table.
            database.execSQL("CREATE TABLE IF NOT EXISTS policy_mitigations (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`name` TEXT, " +
                    "`risk_level` TEXT, " +
                    "`actions_on` TEXT, " +
                    "`actions_off` TEXT)");
        }
    };

    static final Migration MIGRATION_11_12 = new VersionMigration(11, 12) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE threat_factors_description ADD COLUMN title TEXT");
        }
    };

    static final Migration MIGRATION_12_13 = new VersionMigration(12, 13) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_13_14 = new VersionMigration(13, 14) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Later steps add valid_until (14-15, default 0) and state (16-17), matching the seven
            // columns in 26-27.
            database.execSQL("CREATE TABLE IF NOT EXISTS app_threat_factors (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`app_id` TEXT, " +
                    "`package_name` TEXT, " +
                    "`threat_factors` TEXT, " +
                    "`last_update` INTEGER)");
        }
    };

    static final Migration MIGRATION_14_15 = new VersionMigration(14, 15) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE app_threat_factors ADD COLUMN valid_until INTEGER default 0");
        }
    };

    static final Migration MIGRATION_15_16 = new VersionMigration(15, 16) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_16_17 = new VersionMigration(16, 17) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // The ALTER runs before the CREATE below, so it relies on app_threat_factors from
            // 13-14.
            database.execSQL("ALTER TABLE app_threat_factors ADD COLUMN state TEXT");


            // malware_list starts with 19 columns. 18-19 adds 1, 22-23 adds 4, 24-25 adds 2 and
            // 26-27 adds 2, for the 28 that 26-27 lists in its own declaration of the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS malware_list (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`actions_parameters` TEXT, " +
                    "`active` INTEGER, " +
                    "`app_name` TEXT, " +
                    "`description` TEXT, " +
                    "`detectedByFastAnalysis` INTEGER, " +
                    "`detected_on_server` INTEGER, " +
                    "`key` TEXT, " +
                    "`package_name` TEXT, " +
                    "`removed` INTEGER, " +
                    "`risk_level` TEXT, " +
                    "`threat_factors` TEXT, " +
                    "`threat_id` TEXT, " +
                    "`threat_off` TEXT, " +
                    "`threat_on` TEXT, " +
                    "`threat_type` TEXT, " +
                    "`timestamp` INTEGER, " +
                    "`title` TEXT, " +
                    "`value` TEXT)");
        }
    };

    static final Migration MIGRATION_17_18 = new VersionMigration(17, 18) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_18_19 = new VersionMigration(18, 19) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE malware_list ADD COLUMN extra TEXT");
        }
    };

    /**
     * This step and the next two change no schema and only keep the version chain unbroken for
     * files installed at 19, 20 or 21.
     */
    static final Migration MIGRATION_19_20 = new VersionMigration(19, 20) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_20_21 = new VersionMigration(20, 21) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_21_22 = new VersionMigration(21, 22) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_22_23 = new VersionMigration(22, 23) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // All four columns are nullable, so existing alert rows read NULL in each.
            database.execSQL("ALTER TABLE malware_list ADD COLUMN alert_id TEXT");
            database.execSQL("ALTER TABLE malware_list ADD COLUMN subtitle TEXT");
            database.execSQL("ALTER TABLE malware_list ADD COLUMN type TEXT");
            database.execSQL("ALTER TABLE malware_list ADD COLUMN discard_button_desc TEXT");
        }
    };

    static final Migration MIGRATION_23_24 = new VersionMigration(23, 24) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_24_25 = new VersionMigration(24, 25) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Two more nullable columns on malware_list.
            database.execSQL("ALTER TABLE malware_list ADD COLUMN is_was_me_button_desc TEXT");
            database.execSQL("ALTER TABLE malware_list ADD COLUMN it_was_not_me_button_desc TEXT");
        }
    };

    static final Migration MIGRATION_25_26 = new VersionMigration(25, 26) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_26_27 = new VersionMigration(26, 27) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {

            // These three ALTERs run first and depend on malware_list from 16-17 and
            // policy_mitigations from 10-11. On a file lacking either table, the SQLiteException
            // path in migrate deletes the database and exits.
            database.execSQL("ALTER TABLE malware_list ADD COLUMN groups TEXT");
            database.execSQL("ALTER TABLE malware_list ADD COLUMN details TEXT");

            database.execSQL("ALTER TABLE policy_mitigations ADD COLUMN policy_group TEXT");

            // From here on, every table is declared in its version-27 shape with CREATE TABLE IF
            // NOT EXISTS. A table that already exists is left as it is, and a missing one is
            // created with all the columns the earlier steps would have added. For example,
            // malware_list, just altered above, is untouched by its statement below, while an
            // absent arp_records is created with its six columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS event_msg (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`type` TEXT, " +
                    "`data` TEXT, " +
                    "`retry_count` INTEGER, " +
                    "`ttl` INTEGER, " +
                    "`priority` INTEGER)");

            // This declaration already holds server_failure_support and priority, the columns that
            // 3-4 and 5-6 add to an older retry_msg.
            database.execSQL("CREATE TABLE IF NOT EXISTS retry_msg (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`target_url` TEXT, " +
                    "`retry_type` TEXT, " +
                    "`request_type` TEXT, " +
                    "`payload` TEXT, " +
                    "`headers` TEXT, " +
                    "`retry_count` INTEGER, " +
                    "`ttl` INTEGER, " +
                    "`server_failure_support` INTEGER, " +
                    "`priority` INTEGER)");

            database.execSQL("CREATE TABLE IF NOT EXISTS app_change (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`package_name` TEXT, " +
                    "`version` TEXT, " +
                    "`count` INTEGER, " +
                    "`timestamp` INTEGER)");

            database.execSQL("CREATE TABLE IF NOT EXISTS basic_threats (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`threat_id` TEXT, " +
                    "`threat_type` TEXT, " +
                    "`threat_on` TEXT, " +
                    "`threat_off` TEXT, " +
                    "`timestamp` INTEGER, " +
                    "`active` INTEGER, " +
                    "`removed` INTEGER, " +
                    "`description` TEXT, " +
                    "`detected_on_server` INTEGER, " +
                    "`actions_parameters` TEXT, " +
                    "`package_name` TEXT, " +
                    "`app_name` TEXT, " +
                    "`key` TEXT, " +
                    "`value` TEXT, " +
                    "`title` TEXT, " +
                    "`detectedByFastAnalysis` INTEGER)");

            database.execSQL("CREATE TABLE IF NOT EXISTS app_threat_factors (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`app_id` TEXT, " +
                    "`package_name` TEXT, " +
                    "`threat_factors` TEXT, " +
                    "`last_update` INTEGER, " +
                    "`valid_until` INTEGER, " +
                    "`state` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS malware_list (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`threat_id` TEXT, " +
                    "`threat_type` TEXT, " +
                    "`threat_on` TEXT, " +
                    "`threat_off` TEXT, " +
                    "`timestamp` INTEGER, " +
                    "`active` INTEGER, " +
                    "`removed` INTEGER, " +
                    "`description` TEXT, " +
                    "`detected_on_server` INTEGER, " +
                    "`actions_parameters` TEXT, " +
                    "`risk_level` TEXT, " +
                    "`threat_factors` TEXT, " +
                    "`package_name` TEXT, " +
                    "`app_name` TEXT, " +
                    "`key` TEXT, " +
                    "`value` TEXT, " +
                    "`title` TEXT, " +
                    "`detectedByFastAnalysis` INTEGER, " +
                    "`extra` TEXT, " +
                    "`groups` TEXT, " +
                    "`details` TEXT, " +
                    "`alert_id` TEXT, " +
                    "`subtitle` TEXT, " +
                    "`type` TEXT, " +
                    "`is_was_me_button_desc` TEXT, " +
                    "`it_was_not_me_button_desc` TEXT, " +
                    "`discard_button_desc` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS policy_action_params (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`action` TEXT, " +
                    "`action_params` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS application_policy (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`policy` TEXT, " +
                    "`package_name` TEXT, " +
                    "`certificates` TEXT, " +
                    "`sha` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS policy_mitigations (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`name` TEXT, " +
                    "`risk_level` TEXT, " +
                    "`actions_on` TEXT, " +
                    "`actions_off` TEXT, " +
                    "`policy_group` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS policy_groups (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`name` TEXT, " +
                    "`summary` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS scanned_apps (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`app_id` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS device_property (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`threat_id` TEXT, " +
                    "`key` TEXT, " +
                    "`value` TEXT, " +
                    "`extra` TEXT, " +
                    "`last_sig_time` INTEGER, " +
                    "`event_timestamp` INTEGER)");

            // 27-28 adds client_identifier to this table, so files created here gain it in the
            // next step.
            database.execSQL("CREATE TABLE IF NOT EXISTS device_detected_attribute (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`attribute_id` TEXT, " +
                    "`type` TEXT, " +
                    "`value` TEXT, " +
                    "`state` TEXT, " +
                    "`threat_factors` TEXT, " +
                    "`event_timestamp` INTEGER, " +
                    "`threat_id` TEXT, " +
                    "`msg_thread_id` TEXT, " +
                    "`msg_address` TEXT, " +
                    "`msg_date` TEXT, " +
                    "`msg_urls` TEXT, " +
                    "`msg_type` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS sms_messages (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`msg_id` TEXT, " +
                    "`msg_thread_id` TEXT, " +
                    "`msg_date` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS url_threat_factors (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`url` TEXT, " +
                    "`threat_factors` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS feature_flag (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`key` TEXT, " +
                    "`value` INTEGER)");

            database.execSQL("CREATE TABLE IF NOT EXISTS policy_descriptions (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`type` TEXT, " +
                    "`blackList` TEXT, " +
                    "`whiteList` TEXT, " +
                    "`userApproval` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS threat_factors_description (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`name` TEXT, " +
                    "`title` TEXT, " +
                    "`description` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS apk_upload_status (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`app_id` TEXT, " +
                    "`status` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS urlf_vpn_mitigation (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`rule_id` INTEGER, " +
                    "`domain` TEXT, " +
                    "`risk_level` TEXT, " +
                    "`has_domain` INTEGER)");

            database.execSQL("CREATE TABLE IF NOT EXISTS arp_records (" +
                    "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`ssid` TEXT, " +
                    "`bssid` TEXT, " +
                    "`gw_ip` TEXT, " +
                    "`gw_mac` TEXT, " +
                    "`last_update` INTEGER)");
        }
    };

    static final Migration MIGRATION_27_28 = new VersionMigration(27, 28) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Existing device_detected_attribute rows read NULL in client_identifier.
            database.execSQL("ALTER TABLE device_detected_attribute ADD COLUMN client_identifier TEXT");
        }
    };

    static final Migration MIGRATION_28_29 = new VersionMigration(28, 29) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Three columns. This table is not touched by any later step here.
            database.execSQL("CREATE TABLE IF NOT EXISTS scanned_files (" +
                "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`app_key` TEXT, " +
                "`app_id` TEXT)");
        }
    };

    static final Migration MIGRATION_29_30 = new VersionMigration(29, 30) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Rebuilds basic_threats only when detectedByFastAnalysis exists with a type other
            // than INTEGER. Every column except Id is copied, so rows receive new Id values.
            if(hasColumn(database, "basic_threats", "detectedByFastAnalysis", "INTEGER")) {
                Logger.debug("recreating basic_threats");
                // SQLite's ALTER TABLE cannot change a column's declared type, so the table is
                // rebuilt: create a copy with detectedByFastAnalysis declared INTEGER, copy the
                // rows, drop the original and rename the copy.
                database.execSQL("CREATE TABLE IF NOT EXISTS basic_threats_temp (" +
                        "`Id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`threat_id` TEXT, " +
                        "`threat_type` TEXT, " +
                        "`threat_on` TEXT, " +
                        "`threat_off` TEXT, " +
                        "`timestamp` INTEGER, " +
                        "`active` INTEGER, " +
                        "`removed` INTEGER, " +
                        "`description` TEXT, " +
                        "`detected_on_server` INTEGER, " +
                        "`actions_parameters` TEXT, " +
                        "`package_name` TEXT, " +
                        "`app_name` TEXT, " +
                        "`key` TEXT, " +
                        "`value` TEXT, " +
                        "`title` TEXT, " +
                        "`detectedByFastAnalysis` INTEGER)");

                // INSERT ... SELECT pairs its two column lists by position, so both lists must
                // name the same columns in the same order. Reordering one side would store values
                // under the wrong columns.
                database.execSQL("INSERT INTO basic_threats_temp(threat_id, threat_type, threat_on, threat_off, timestamp, active, removed, description, detected_on_server, actions_parameters, package_name, app_name, [key], value, title, detectedByFastAnalysis) " +
                        "SELECT threat_id, threat_type, threat_on, threat_off, timestamp, active, removed, description, detected_on_server, actions_parameters, package_name, app_name, [key], value, title, detectedByFastAnalysis FROM basic_threats");

                // The drop has to come before the rename, because RENAME TO fails while a table
                // with the target name still exists.
                database.execSQL("DROP TABLE IF EXISTS basic_threats");
                database.execSQL("ALTER TABLE basic_threats_temp RENAME TO basic_threats");
            }

            // Same rebuild for retry_msg, triggered when server_failure_support exists with a
            // non-INTEGER type. Its Id is also left out of the copy, so these rows are renumbered
            // too.
            if(hasColumn(database, "retry_msg", "server_failure_support", "INTEGER")) {
                Logger.debug("recreating retry_msg");
                database.execSQL("CREATE TABLE IF NOT EXISTS retry_msg_temp ("
                        +"`Id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        +"`target_url` TEXT, "
                        +"`retry_type` TEXT, "
                        +"`request_type` TEXT, "
                        +"`payload` TEXT, "
                        +"`headers` TEXT, "
                        +"`retry_count` INTEGER, "
                        +"`ttl` INTEGER, "
                        +"`server_failure_support` INTEGER, "
                        +"`priority` INTEGER)");

                database.execSQL("INSERT INTO retry_msg_temp(target_url, retry_type, request_type, payload, headers, retry_count, ttl, server_failure_support, priority) " +
                        "SELECT target_url, retry_type, request_type, payload, headers, retry_count, ttl, server_failure_support, priority FROM retry_msg");

                database.execSQL("DROP TABLE IF EXISTS retry_msg");
                database.execSQL("ALTER TABLE retry_msg_temp RENAME TO retry_msg");
            }

            // These two drops run on every file at version 29, whether or not either rebuild above
            // happened. IF EXISTS keeps them from failing when a table is absent.
            database.execSQL("DROP TABLE IF EXISTS sms_messages");
            database.execSQL("DROP TABLE IF EXISTS url_threat_factors");

            // Both conditions must hold. A row with threat_type DEVICE_DETECTED_ATTRIBUTE and key
            // SMS_PHISHING is removed, while one with the same type and any other key stays.
            database.execSQL("DELETE FROM malware_list WHERE threat_type = 'DEVICE_DETECTED_ATTRIBUTE' AND [key] = 'SMS_PHISHING'");
        }
    };

    static final Migration MIGRATION_30_31 = new VersionMigration(30, 31) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // application_policy comes from 26-27; existing rows read NULL in policy_type.
            database.execSQL("ALTER TABLE application_policy ADD COLUMN policy_type TEXT");

            database.execSQL("DROP TABLE IF EXISTS event_msg");
            // A file upgraded from 29 or earlier runs the retry_msg rebuild in 29-30 and then
            // drops that table here, since Room applies the steps in sequence.
            database.execSQL("DROP TABLE IF EXISTS retry_msg");
        }
    };

    static final Migration MIGRATION_31_32 = new VersionMigration(31, 32) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Both tables were declared in 26-27; IF EXISTS lets this step pass on files that lack
            // them.
            database.execSQL("DROP TABLE IF EXISTS scanned_apps");
            database.execSQL("DROP TABLE IF EXISTS feature_flag");
        }
    };

    static final Migration MIGRATION_32_33 = new VersionMigration(32, 33) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {

            // Unlike earlier tables, these declare NOT NULL, DEFAULT and an explicit text primary
            // key. Room checks the migrated tables against its entity definitions after the last
            // step, so the declarations here must agree with those entities. A row inserted
            // without report_time gets 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS `app_metadata` (" +
                "`app_id` TEXT NOT NULL, " +
                "`package_name` TEXT, " +
                "`name` TEXT, " +
                "`version` TEXT, " +
                "`fingerprints` TEXT, " +
                "`path` TEXT, " +
                "`report_time` INTEGER NOT NULL DEFAULT 0, " +
                "`upload_status` TEXT, PRIMARY KEY(`app_id`))");

            // split_id is the primary key, so inserting a second row with the same split_id fails.
            // size defaults to 0 when not given.
            database.execSQL("CREATE TABLE IF NOT EXISTS `app_split` (" +
                "`split_id` TEXT NOT NULL, " +
                "`base_id` TEXT, " +
                "`path` TEXT, " +
                "`size` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`split_id`))");

            // The removed tables' rows are discarded along with them; none are copied into
            // app_metadata or app_split.
            database.execSQL("DROP TABLE IF EXISTS policy_descriptions");
            database.execSQL("DROP TABLE IF EXISTS app_change");

            database.execSQL("DROP TABLE IF EXISTS apk_upload_status");
        }
    };

    static final Migration MIGRATION_33_34 = new VersionMigration(33, 34) {
        @Override
        void applyMigration(SupportSQLiteDatabase database) {
            // Drops seven tables, including app_split from the previous step, so a file upgraded
            // across 32-33 and 33-34 creates app_split and then removes it. IF EXISTS makes each
            // drop succeed on files that never had the table.
            database.execSQL("DROP TABLE IF EXISTS policy_action_params");
            database.execSQL("DROP TABLE IF EXISTS application_policy");
            database.execSQL("DROP TABLE IF EXISTS app_split");
            database.execSQL("DROP TABLE IF EXISTS basic_threats");
            database.execSQL("DROP TABLE IF EXISTS device_detected_attribute");
            database.execSQL("DROP TABLE IF EXISTS threat_factors_description");
            database.execSQL("DROP TABLE IF EXISTS urlf_vpn_mitigation");
        }
    };
}
