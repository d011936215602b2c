/*
 * Lists the outcomes of a setup attempt: four failure kinds and SUCCESS.
 */
package com.velrino.vpnsdk.model;

public enum SetupResult {
	INTERNAL_ERROR,
	CONFIGURATION_FAILED,
	SAVE_CONF_FAILED,
	NEGOTIATION_FAILED,
	SUCCESS
}
