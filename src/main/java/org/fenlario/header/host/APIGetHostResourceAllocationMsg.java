/*
 * A GET request that asks which CPUs of the host named by uuid the given strategy would pick. Its
 * fields match APIAllocateHostResourceMsg, which is the PUT on the allocate path; this one only
 * asks for the choice.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * The physical CPUs of a host that the named strategy would pick for a VM of vcpu CPUs and memSize bytes.
 */
@RestRequest(
        path = "/hosts/{uuid}/resources/allocation",
        method = HttpMethod.GET,
        responseClass = APIGetHostResourceAllocationEvent.class
)
public class APIGetHostResourceAllocationMsg extends APIMessage {
    /**
     * Must name a host record; the {uuid} placeholder in the path has the same name as this field.
     */
    @APIParam(resourceType = HostVO.class)
    private String uuid;
    @APIParam()
    private String strategy;
    /**
     * Optional, so it stays null when it is left out.
     */
    @APIParam(required = false)
    private String scene;
    /**
     * A primitive int, so it reads 0 if it is never set.
     */
    @APIParam()
    private int vcpu;
    /**
     * A primitive long in bytes, so it reads 0 if it is never set.
     */
    @APIParam()
    private long memSize;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getVcpu() {
        return vcpu;
    }

    public void setVcpu(int vcpu) {
        this.vcpu = vcpu;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }
}
