// Stand-in for the host's message that shuts a host down by the given power management method.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ShutdownHostMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;
    private Long maxWaitTime;
    private boolean waitTaskCompleted;
    private HostPowerManagementMethod method;

    @Override
    public String getHostUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getMaxWaitTime() {
        return maxWaitTime;
    }

    public void setMaxWaitTime(Long maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }

    public boolean isWaitTaskCompleted() {
        return waitTaskCompleted;
    }

    public void setWaitTaskCompleted(boolean waitTaskCompleted) {
        this.waitTaskCompleted = waitTaskCompleted;
    }

    public HostPowerManagementMethod getMethod() {
        return method;
    }

    public void setMethod(HostPowerManagementMethod method) {
        this.method = method;
    }
}
