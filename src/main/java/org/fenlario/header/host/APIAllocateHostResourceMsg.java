/*
 * A PUT request to allocate CPUs on the host named by uuid. Strategy picks the method, scene is an
 * optional extra input, and vcpu and memSize give the size of the VM. Its fields match those of
 * APIGetHostResourceAllocationMsg; this one is a PUT on the allocate path, while that one is a GET
 * on the allocation path.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Picks physical CPUs of a host for a VM of vcpu CPUs and memSize bytes, by the named strategy.
 */
@RestRequest(
        path = "/hosts/{uuid}/resources/allocate",
        method = HttpMethod.PUT,
        responseClass = APIAllocateHostResourceEvent.class,
        parameterName = "params"
)
public class APIAllocateHostResourceMsg extends APIMessage {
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
     * A primitive long, in bytes according to the class comment, so it reads 0 if it is never set.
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
