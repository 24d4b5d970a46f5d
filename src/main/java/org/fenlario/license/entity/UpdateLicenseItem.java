/*
 * Per-file result of a license update, holding the path, a handleBy string, an ErrorCode and the
 * license text. Each value is exposed as a public field and also through a getter and setter that
 * read and write that same field.
 */
package org.fenlario.license.entity;

import org.fenlario.header.errorcode.ErrorCode;

public class UpdateLicenseItem {
    public String path;

    public String handleBy;

    public ErrorCode errorCode;

    public String license;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHandleBy() {
        return handleBy;
    }

    public void setHandleBy(String handleBy) {
        this.handleBy = handleBy;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
