/*
 * Host message that names a host and carries a flag; getHostUuid fulfils HostMessage.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Reads a host's physical CPUs from its agent into the records.
 */
public class GetHostPhysicalCpuFactsMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    /**
     * A primitive boolean, so it is false unless setNoStatusCheck(true) is called.
     */
    private boolean noStatusCheck;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public boolean isNoStatusCheck() {
        return noStatusCheck;
    }

    public void setNoStatusCheck(boolean noStatusCheck) {
        this.noStatusCheck = noStatusCheck;
    }
}
