/*
 * State holder with a status setter, a replaceable list of string entries, and read-only flags
 * plus a label.
 */
package com.gallarix.common.config;

import java.util.ArrayList;

public interface AppStateStore {

    void setStatus(String status);

    boolean isActive();

    ArrayList getEntries();

    void setEntries(ArrayList<String> entries);

    boolean isChecked();

    boolean isEnabled();

    String getLabel();

}
