/*
 * Serializable holder for a single ConnectionType value, read and written through a plain getter
 * and setter with no validation.
 */
package com.gallarix.core.shared.model;

import com.gallarix.core.connection.ConnectionType;

import java.io.Serializable;

public class DeviceConnection implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private final static long serialVersionUID = 4_505_470_371_585_880_055L;

    /**
     * connection type
     */
    private ConnectionType connectionType;

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }
}
