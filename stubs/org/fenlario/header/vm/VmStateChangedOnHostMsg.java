// Stand-in for the host's message that tells the VM service a VM changed state on its host.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class VmStateChangedOnHostMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String hostUuid;
    private VmInstanceState stateOnHost;
    private VmInstanceState vmStateAtTracingMoment;
    private boolean fromSync;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmInstanceState getStateOnHost() {
        return stateOnHost;
    }

    public void setStateOnHost(VmInstanceState stateOnHost) {
        this.stateOnHost = stateOnHost;
    }

    public VmInstanceState getVmStateAtTracingMoment() {
        return vmStateAtTracingMoment;
    }

    public void setVmStateAtTracingMoment(VmInstanceState vmStateAtTracingMoment) {
        this.vmStateAtTracingMoment = vmStateAtTracingMoment;
    }

    public boolean isFromSync() {
        return fromSync;
    }

    public void setFromSync(boolean fromSync) {
        this.fromSync = fromSync;
    }
}
