/*
 * Declares a database that supplies a PolicyGroupDaoBase through getDao.
 */
package com.gallarix.core.db;

import malware.dao.PolicyGroupDaoBase;

public abstract class AppDatabase extends BaseDatabase {
    public abstract PolicyGroupDaoBase getDao();
}
