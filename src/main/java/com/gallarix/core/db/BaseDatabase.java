/*
 * Declares an abstract Room database with seven DAO accessors for a subclass to implement. Each
 * getter's name differs from the DAO type it returns, so callers should go by the return type.
 */
package com.gallarix.core.db;

import androidx.room.RoomDatabase;

import appdata.AppMetadataDao;

import malware.dao.AppThreatFactorsDao;
import malware.dao.ArpRecordDao;
import malware.dao.PolicyMitigationDaoBase;
import malware.dao.PolicyRuleDao;
import malware.dao.ThreatPolicySource;
import malware.dao.ThreatRecordDao;

public abstract class BaseDatabase extends RoomDatabase {

    public abstract AppMetadataDao getAppMetadataDao();

    public abstract AppThreatFactorsDao getThreatFactorsDao();

    public abstract ArpRecordDao getMalwareDao();

    public abstract ThreatRecordDao getDevicePropertyDao();

    public abstract PolicyRuleDao getPolicyGroupDao();

    public abstract PolicyMitigationDaoBase getArpRecordDao();

    public abstract ThreatPolicySource getPolicyMitigationDao();

}
