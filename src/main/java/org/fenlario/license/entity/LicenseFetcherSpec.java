/*
 * Mutable settings holder with getters and setters for a CA certificate file, a root path, a flag
 * for whether license content is needed, and an addition type.
 */
package org.fenlario.license.entity;

import java.io.File;

public class LicenseFetcherSpec {
    private File caCert;
    /**
     * Defaults to /var/lib/zstack/license until setRootPath replaces it; caCert and additionType
     * stay null and needLicenseContent false unless set.
     */
    private String rootPath = "/var/lib/zstack/license";
    private boolean needLicenseContent;
    private String additionType;

    public File getCaCert() {
        return caCert;
    }

    public void setCaCert(File caCert) {
        this.caCert = caCert;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public boolean isNeedLicenseContent() {
        return needLicenseContent;
    }

    public void setNeedLicenseContent(boolean needLicenseContent) {
        this.needLicenseContent = needLicenseContent;
    }

    public String getAdditionType() {
        return additionType;
    }

    public void setAdditionType(String additionType) {
        this.additionType = additionType;
    }
}
