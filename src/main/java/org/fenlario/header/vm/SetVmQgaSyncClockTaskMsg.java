/*
 * Internal request routed to one VM through VmInstanceMessage. It sets the guest agent's clock
 * sync interval and whether to sync after a resume.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets how often, and whether after a resume, the guest agent syncs the clock of a VM.
 */
public class SetVmQgaSyncClockTaskMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    /**
     * Boxed, so it may be null; this class does not reject zero or negative values.
     */
    private Integer intervalInSeconds;
    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean syncAfterVMResume;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public Integer getIntervalInSeconds() {
        return intervalInSeconds;
    }

    public void setIntervalInSeconds(Integer intervalInSeconds) {
        this.intervalInSeconds = intervalInSeconds;
    }

    public Boolean getSyncAfterVMResume() {
        return syncAfterVMResume;
    }

    public void setSyncAfterVMResume(Boolean syncAfterVMResume) {
        this.syncAfterVMResume = syncAfterVMResume;
    }
}
