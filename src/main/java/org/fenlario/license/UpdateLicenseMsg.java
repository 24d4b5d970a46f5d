/*
 * Message that asks for a reply and carries new license text, plus an addition session string and
 * a deprecated list of management node UUIDs.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.log.NoLogging;
import org.fenlario.header.message.NeedReplyMessage;

public class UpdateLicenseMsg extends NeedReplyMessage {
    @NoLogging
    private String license;
    /**
     * Deprecated; it is still carried for callers that set it.
     */
    @Deprecated
    private List<String> managementUuids;
    private String additionSession;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public List<String> getManagementUuids() {
        return managementUuids;
    }

    public void setManagementUuids(List<String> managementUuids) {
        this.managementUuids = managementUuids;
    }

    public String getAdditionSession() {
        return additionSession;
    }

    public void setAdditionSession(String additionSession) {
        this.additionSession = additionSession;
    }
}
