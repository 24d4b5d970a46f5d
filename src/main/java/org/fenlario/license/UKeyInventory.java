/*
 * A plain holder with four fields and their accessors; no field is checked or defaulted, so keyId
 * and status may stay null beside an errorCode.
 */
package org.fenlario.license;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * The uKey state of one management node; errorCode is set when the node could not be asked.
 */
public class UKeyInventory {
    private String keyId;
    private String managementNodeUuid;
    /**
     * This is the same UKeyStatus enum that UKeyLicenseVO stores by constant name in its status
     * column.
     */
    private UKeyStatus status;
    private ErrorCode errorCode;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public UKeyStatus getStatus() {
        return status;
    }

    public void setStatus(UKeyStatus status) {
        this.status = status;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
