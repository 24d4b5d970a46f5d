// Stand-in for the host's API message that migrates a VM to another host.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/{vmInstanceUuid}/actions", method = HttpMethod.PUT, responseClass = APIEvent.class, isAction = true)
public class APIMigrateVmMsg extends APIMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String hostUuid;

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

    public String getVmUuid() {
        return vmInstanceUuid;
    }
}
