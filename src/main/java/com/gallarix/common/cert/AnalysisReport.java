/*
 * A named report with a severity, resettable entries and a ReportIndex result.
 */
package com.gallarix.common.cert;

import java.util.List;

public interface AnalysisReport {

    public String getName();

    public int getSeverity();

    public void reset();

    public List getEntries();

    public ReportIndex getResult();

}
