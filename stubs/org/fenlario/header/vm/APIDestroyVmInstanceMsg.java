// Stand-in for the host's API message that destroys a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;

public class APIDestroyVmInstanceMsg extends APIDeleteMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
