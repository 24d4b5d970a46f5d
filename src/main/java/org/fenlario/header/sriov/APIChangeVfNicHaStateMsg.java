/*
 * API request to switch a VF NIC's HA state. It is exposed as a PUT on the NIC's ha-state path
 * with its body under "params", and the answer comes back as APIChangeVfNicHaStateEvent.
 */
package org.fenlario.header.sriov;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vm-instances/nics/{vfNicUuid}/ha-state",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APIChangeVfNicHaStateEvent.class
)
public class APIChangeVfNicHaStateMsg extends APIMessage {
    /**
     * Matches the {vfNicUuid} placeholder in the request path, and is checked against VmVfNicVO,
     * so a plain VM NIC uuid does not qualify.
     */
    @APIParam(resourceType = VmVfNicVO.class)
    private String vfNicUuid;
    /**
     * Only Enabled or Disabled are accepted, so callers can never request the transitional states
     * Disconnecting or Reconnecting of VmVfNicHaState.
     */
    @APIParam(validValues = {"Enabled", "Disabled"})
    private String haState;

    public String getVfNicUuid() {
        return vfNicUuid;
    }

    public void setVfNicUuid(String vfNicUuid) {
        this.vfNicUuid = vfNicUuid;
    }

    public String getHaState() {
        return haState;
    }

    public void setHaState(String haState) {
        this.haState = haState;
    }
}
