/*
 * One host's power-off outcome, built in a single step by valueOf and collected in the results
 * list of APIPowerOffHostEvent; uuid names the host and error holds the failure, if any.
 */
package org.fenlario.header.cluster;

import java.io.Serializable;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * The outcome of powering off one host: no error means the host was powered off.
 */
public class PowerOffHardwareResult implements Serializable {
    private String uuid;
    private ErrorCode error;

    /**
     * Writes both fields directly instead of calling the setters, so one call returns a complete
     * result.
     */
    public static PowerOffHardwareResult valueOf(String uuid, ErrorCode error) {
        PowerOffHardwareResult result = new PowerOffHardwareResult();
        result.uuid = uuid;
        result.error = error;
        return result;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }
}
