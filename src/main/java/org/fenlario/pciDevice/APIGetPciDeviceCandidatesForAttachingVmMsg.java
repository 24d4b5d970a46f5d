/*
 * Synchronous query, by VM uuid, for PCI devices the VM could be given, answered with a list of
 * device inventories. An optional list of type strings can go with the VM uuid.
 */
package org.fenlario.pciDevice;

import java.util.List;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Lists the PCI devices that a VM can take.
 */
@RestRequest(
        path = "/pci-device/vm-instances/{vmInstanceUuid}/candidate-pci-devices",
        method = HttpMethod.GET,
        responseClass = APIGetPciDeviceCandidatesForAttachingVmReply.class
)
public class APIGetPciDeviceCandidatesForAttachingVmMsg extends APISyncCallMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    /**
     * types is optional, so a caller may send only the VM uuid.
     */
    @APIParam(required = false)
    private List<String> types;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
