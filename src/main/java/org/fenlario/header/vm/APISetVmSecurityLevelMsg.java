/*
 * API request that PUTs a new security level for one VM and is answered by
 * APISetVmSecurityLevelEvent. It carries only the VM uuid and the level text.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Sets the security level of a VM.
 */
@Action(category = "vmInstance")
@RestRequest(
        path = "/vm-instances/{uuid}/security-level",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APISetVmSecurityLevelEvent.class
)
public class APISetVmSecurityLevelMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Named to match {uuid} in the REST path. Declared as a VmInstanceVO resource that is checked
     * against the account and marked as the operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    private String securityLevel;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    /**
     * Returns uuid, so VmInstanceMessage routing and the path share one value.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}
