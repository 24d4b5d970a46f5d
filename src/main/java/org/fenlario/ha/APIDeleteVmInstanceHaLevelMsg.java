/*
 * REST delete request that removes a VM's HA level. HaManagerImpl queues it as a chain task and
 * answers with APIDeleteVmInstanceHaLevelEvent.
 */
package org.fenlario.ha;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;

@RestRequest(
        path = "/vm-instances/{uuid}/ha-levels",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVmInstanceHaLevelEvent.class
)
public class APIDeleteVmInstanceHaLevelMsg extends APIDeleteMessage {
    /**
     * The uuid must name an existing VmInstanceVO. Its name matches the {uuid} placeholder of the
     * path.
     */
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
