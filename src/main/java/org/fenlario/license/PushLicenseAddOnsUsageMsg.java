/*
 * Internal message that needs a reply, carrying a management node uuid and the add-on usage as a
 * string, like the public push request.
 */
package org.fenlario.license;

import org.fenlario.header.message.NeedReplyMessage;

public class PushLicenseAddOnsUsageMsg extends NeedReplyMessage {
    private String managementNodeUuid;
    private String addOnsUsage;

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public String getAddOnsUsage() {
        return addOnsUsage;
    }

    public void setAddOnsUsage(String addOnsUsage) {
        this.addOnsUsage = addOnsUsage;
    }
}
