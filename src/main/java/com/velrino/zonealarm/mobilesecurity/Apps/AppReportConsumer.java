/*
 * Adapts writeAppReport to a Consumer so buildReport can pass it to List.forEach. Each element is
 * cast to ThreatResult and written into the shared report.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import app.diagnostics.ReportBuilder;

import java.util.function.Consumer;

public final class AppReportConsumer implements Consumer {
  public final AppThreatScanner scanner;
  public final ReportBuilder report;

  public AppReportConsumer(AppThreatScanner scanner, ReportBuilder report) {
    this.scanner = scanner;
    this.report = report;
  }

  @Override
  public final void accept(Object result) {
    AppThreatScanner.writeAppReport(this.scanner, this.report, (ThreatResult) result);
  }
}
