/*
 * Message that asks for a vCenter to be deleted. It carries the target vCenter UUID and exposes it
 * through the VCenterMessage interface.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.DeletionMessage;

public class VCenterDeletionMsg extends DeletionMessage implements VCenterMessage {
    private String vCenterUuid;

    @Override
    public String getVCenterUuid() {
        return vCenterUuid;
    }

    public void setVCenterUuid(String uuid) {
        this.vCenterUuid = uuid;
    }
}
