/*
 * Synchronous GET request that names L2 networks by UUID and is answered with
 * APIGetVfPciDeviceAvailableInL2NetworkReply.
 */
package org.fenlario.header.sriov;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.rest.RestRequest;

@Action(category = "sriov")
@RestRequest(
        path = "/l2-networks/vf-pci-devices-available",
        method = HttpMethod.GET,
        responseClass = APIGetVfPciDeviceAvailableInL2NetworkReply.class
)
public class APIGetVfPciDeviceAvailableInL2NetworkMsg extends APISyncCallMessage {
    /**
     * Each UUID must resolve to an L2NetworkVO and the list must not be empty. The caller's
     * account is checked against those networks.
     */
    @APIParam(resourceType = L2NetworkVO.class, nonempty = true, checkAccount = true)
    private List<String> l2NetworkUuids;

    public List<String> getL2NetworkUuids() {
        return l2NetworkUuids;
    }

    public void setL2NetworkUuids(List<String> l2NetworkUuids) {
        this.l2NetworkUuids = l2NetworkUuids;
    }

    /**
     * Builds a sample request holding one generated UUID. Arrays.asList returns a fixed-size list,
     * so elements cannot be added to the sample.
     */
    public static APIGetVfPciDeviceAvailableInL2NetworkMsg __example__() {
        APIGetVfPciDeviceAvailableInL2NetworkMsg msg = new APIGetVfPciDeviceAvailableInL2NetworkMsg();
        msg.setL2NetworkUuids(Arrays.asList(uuid()));
        return msg;
    }
}
