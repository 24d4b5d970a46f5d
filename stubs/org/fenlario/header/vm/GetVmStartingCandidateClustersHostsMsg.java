// Stand-in for the host's message asking the VM service for the hosts a stopped VM could start on.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class GetVmStartingCandidateClustersHostsMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}
