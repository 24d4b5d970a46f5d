/*
 * Request for creating a VM from a volume, a POST to /vm-instances/from/volume with no uuid in the
 * path, answered by APICreateVmInstanceFromVolumeEvent. name and volumeUuid are the only fields
 * not marked required = false. The rest are optional offering, cpu, memory, network, placement,
 * platform and strategy values. Every field is a plain value behind a getter and setter, and the
 * message does not implement VmInstanceMessage.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.http.HttpMethod;

/**
 * Creates a VM whose root volume is an existing volume.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/from/volume",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateVmInstanceFromVolumeEvent.class
)
public class APICreateVmInstanceFromVolumeMsg extends APIMessage {
    /**
     * At most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional, up to 2048 characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Optional bare string: no resourceType is declared, unlike volumeUuid.
     */
    @APIParam(required = false)
    private String instanceOfferingUuid;
    /**
     * Boxed Integer, so an omitted count stays null rather than 0.
     */
    @APIParam(required = false)
    private Integer cpuNum;
    /**
     * Boxed Long for the same reason.
     */
    @APIParam(required = false)
    private Long memorySize;
    /**
     * nonempty = false declares an empty list acceptable; null is also possible since it is
     * optional.
     */
    @APIParam(required = false, nonempty = false)
    private List<String> l3NetworkUuids;
    /**
     * Optional; nothing here checks that it is one of l3NetworkUuids.
     */
    @APIParam(required = false)
    private String defaultL3NetworkUuid;
    /**
     * UserVm is the only value validValues allows; null when omitted.
     */
    @APIParam(required = false, validValues = {"UserVm"})
    private String type;
    /**
     * Zone, cluster, host and primary storage uuids are each optional and none declares a
     * resourceType.
     */
    @APIParam(required = false)
    private String zoneUuid;
    @APIParam(required = false)
    private String clusterUuid;
    @APIParam(required = false)
    private String hostUuid;
    @APIParam(required = false)
    private String primaryStorageUuid;
    /**
     * Free-form optional string with no validValues.
     */
    @APIParam(required = false)
    private String platform;
    /**
     * Narrower than the clone requests: JustCreate is not among validValues, and with no default
     * it stays null when omitted.
     */
    @APIParam(required = false, validValues = {"InstantStart", "CreateStopped"})
    private String strategy;
    /**
     * The only field with a resourceType: it must name a VolumeVO and pass the account check.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true)
    private String volumeUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInstanceOfferingUuid() {
        return instanceOfferingUuid;
    }

    public void setInstanceOfferingUuid(String instanceOfferingUuid) {
        this.instanceOfferingUuid = instanceOfferingUuid;
    }

    /**
     * Returns null, not 0, when omitted; unboxing it without a check would throw.
     */
    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    /**
     * Same null case as getCpuNum.
     */
    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }

    /**
     * May be null or empty, so callers iterating it need a null check.
     */
    public List<String> getL3NetworkUuids() {
        return l3NetworkUuids;
    }

    public void setL3NetworkUuids(List<String> l3NetworkUuids) {
        this.l3NetworkUuids = l3NetworkUuids;
    }

    public String getDefaultL3NetworkUuid() {
        return defaultL3NetworkUuid;
    }

    public void setDefaultL3NetworkUuid(String defaultL3NetworkUuid) {
        this.defaultL3NetworkUuid = defaultL3NetworkUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
