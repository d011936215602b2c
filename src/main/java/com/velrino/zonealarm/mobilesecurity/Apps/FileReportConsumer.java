/*
 * Adapts writeFileReport to a Consumer for List.forEach in buildReport. Each element is cast to
 * ThreatResult and its dump is added to the shared report.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import app.diagnostics.ReportBuilder;

import java.util.function.Consumer;

public final class FileReportConsumer implements Consumer {
  public final AppThreatScanner scanner;
  public final ReportBuilder report;

  public FileReportConsumer(AppThreatScanner scanner, ReportBuilder report) {
    this.scanner = scanner;
    this.report = report;
  }

  @Override
  public final void accept(Object result) {
    AppThreatScanner.writeFileReport(this.scanner, this.report, (ThreatResult) result);
  }
}
