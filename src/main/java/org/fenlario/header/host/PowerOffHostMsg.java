package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Powers off a host through its agent: the host is disabled and put in maintenance first, and its
 * state is restored in the records when it is off.
 */
public class PowerOffHostMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private Long maxWaitTime;
    private boolean waitTaskCompleted;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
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
}
