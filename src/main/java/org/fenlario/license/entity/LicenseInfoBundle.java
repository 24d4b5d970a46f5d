/*
 * Deprecated mutable holder that groups a list of LicenseInfo objects with flags for unknown and
 * third-party licenses and a directory path string, all set and read through plain accessors.
 */
package org.fenlario.license.entity;

import java.util.List;

import org.fenlario.license.LicenseInfo;

@Deprecated
public class LicenseInfoBundle {
    /**
     * Starts null; getLicenseInfoList returns whatever list was last set, with no copy.
     */
    private List<LicenseInfo> licenseInfoList;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean hasUnknownLicense;
    private boolean hasThirdPartyLicense;
    private String licenseDirectory;

    public List<LicenseInfo> getLicenseInfoList() {
        return licenseInfoList;
    }

    public void setLicenseInfoList(List<LicenseInfo> licenseInfoList) {
        this.licenseInfoList = licenseInfoList;
    }

    public boolean isHasUnknownLicense() {
        return hasUnknownLicense;
    }

    public void setHasUnknownLicense(boolean hasUnknownLicense) {
        this.hasUnknownLicense = hasUnknownLicense;
    }

    public boolean isHasThirdPartyLicense() {
        return hasThirdPartyLicense;
    }

    public void setHasThirdPartyLicense(boolean hasThirdPartyLicense) {
        this.hasThirdPartyLicense = hasThirdPartyLicense;
    }

    public String getLicenseDirectory() {
        return licenseDirectory;
    }

    public void setLicenseDirectory(String licenseDirectory) {
        this.licenseDirectory = licenseDirectory;
    }
}
