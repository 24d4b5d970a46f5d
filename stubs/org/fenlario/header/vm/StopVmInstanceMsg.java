// Stand-in for the host's message that stops a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class StopVmInstanceMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String type;
    private boolean gcOnFailure;
    private boolean stopHA;
    private boolean forceDelete;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGcOnFailure() {
        return gcOnFailure;
    }

    public void setGcOnFailure(boolean gcOnFailure) {
        this.gcOnFailure = gcOnFailure;
    }

    public boolean isStopHA() {
        return stopHA;
    }

    public void setStopHA(boolean stopHA) {
        this.stopHA = stopHA;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
