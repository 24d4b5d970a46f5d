/*
 * REST request that sets the HA level of a VM. HaManagerImpl queues it as a chain task and answers
 * with APISetVmInstanceHaLevelEvent.
 */
package org.fenlario.ha;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * The request body arguments come under the name "params".
 */
@RestRequest(
        path = "/vm-instances/{uuid}/ha-levels",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APISetVmInstanceHaLevelEvent.class
)
public class APISetVmInstanceHaLevelMsg extends APIMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;
    /**
     * Only these two values pass validation. HaManagerImpl's host lists and its scan look for
     * NeverStop VMs, while OnHostFailure VMs are left out of both.
     */
    @APIParam(validValues = {"NeverStop", "OnHostFailure"})
    private String level;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
