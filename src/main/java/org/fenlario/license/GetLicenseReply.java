/*
 * Reply carrying a list of LicenseExpiredTimeInfo entries; the list is stored and returned as
 * given, with no copy or null check.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class GetLicenseReply extends MessageReply {
    private List<LicenseExpiredTimeInfo> licenseExpiredTimeInfos;

    public List<LicenseExpiredTimeInfo> getLicenseExpiredTimeInfos() {
        return licenseExpiredTimeInfos;
    }

    public void setLicenseExpiredTimeInfos(List<LicenseExpiredTimeInfo> licenseExpiredTimeInfos) {
        this.licenseExpiredTimeInfos = licenseExpiredTimeInfos;
    }
}
