/*
 * A request, routed to one VM by vmInstanceUuid, for the inbound and outbound bandwidth limits of
 * one of that VM's NICs; MevocoVmInstanceBase answers it with GetVmNicQosReply.
 */
package org.fenlario.compute.vm;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;

/**
 * Asks a VM for the bandwidth limits of one of its NICs.
 */
public class GetVmNicQosMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    /**
     * The uuid of the NIC whose limits are asked for, not of the VM.
     */
    private String uuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
