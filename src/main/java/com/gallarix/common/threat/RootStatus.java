/*
 * Three root states in ordinal order: NOT_ROOTED, ROOTED, ROOT_ADVANCED.
 */
package com.gallarix.common.threat;

public enum RootStatus { NOT_ROOTED, ROOTED, ROOT_ADVANCED }
