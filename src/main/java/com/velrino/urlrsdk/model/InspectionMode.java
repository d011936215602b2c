/*
 * Enumerates the inspection modes INTERNET_INSPECTION, VPN and BOTH.
 */
package com.velrino.urlrsdk.model;

public enum InspectionMode {
	INTERNET_INSPECTION, VPN, BOTH
}
