/*
 * Read access to a map of all entries and to lookups of a list by key.
 */
package com.gallarix.common.cert;

import java.util.List;
import java.util.Map;

public interface ReportIndex {

    public Map getAll();

    public List findAll(String key);

}
