// Stand-in for the host's API message that deletes a host.
package org.fenlario.header.host;

import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;

public class APIDeleteHostMsg extends APIDeleteMessage {
    @APIParam(resourceType = HostVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
