/*
 * A message that asks for a VNC port on one host of a vCenter and expects a reply, naming the
 * vCenter and host by uuid and carrying a preferred port.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocateVncPortMsg extends NeedReplyMessage implements VCenterMessage {
    private String vCenterUuid;
    private String hostUuid;
    /**
     * Stays 0 unless the setter is called; being an Integer, it can also be set to null.
     */
    private Integer preferred = 0;

    @Override
    public String getVCenterUuid() {
        return vCenterUuid;
    }

    public void setVCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public Integer getPreferred() {
        return preferred;
    }

    public void setPreferred(Integer preferred) {
        this.preferred = preferred;
    }
}
