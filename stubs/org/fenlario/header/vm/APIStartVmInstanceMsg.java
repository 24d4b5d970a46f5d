// Stand-in for the host's API message of the VM service (APIStartVmInstanceMsg).
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/{uuid}/actions", method = HttpMethod.PUT, responseClass = APIEvent.class, isAction = true)
public class APIStartVmInstanceMsg extends APIMessage implements VmInstanceMessage {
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
