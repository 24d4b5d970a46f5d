// Stand-in for the host's message that asks a host to update its operating system.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class UpdateHostOSMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String excludePackages;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getExcludePackages() {
        return excludePackages;
    }

    public void setExcludePackages(String excludePackages) {
        this.excludePackages = excludePackages;
    }
}
