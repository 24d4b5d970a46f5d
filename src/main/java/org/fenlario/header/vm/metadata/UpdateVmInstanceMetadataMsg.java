package org.fenlario.header.vm.metadata;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the VM metadata service to write the metadata file of a VM again from its records.
 */
public class UpdateVmInstanceMetadataMsg extends NeedReplyMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
