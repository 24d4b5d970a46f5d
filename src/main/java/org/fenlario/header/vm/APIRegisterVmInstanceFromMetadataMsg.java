/*
 * POST request whose body is read under the parameter name "params". It registers a VM from a
 * metadata file on a primary storage and is answered by APIRegisterVmInstanceFromMetadataEvent.
 * Two fields are required; the rest are optional placement hints, a name and a uuid flag. It
 * declares no account checking and no operation target.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.springframework.http.HttpMethod;

/**
 * Registers a VM from the metadata file that a primary storage keeps for it.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/from/metadata",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIRegisterVmInstanceFromMetadataEvent.class
)
public class APIRegisterVmInstanceFromMetadataMsg extends APIMessage {
    /**
     * Required path of the metadata file. No format is checked here.
     */
    @APIParam
    private String metadataPath;
    /**
     * Required PrimaryStorageVO reference naming where the metadata file is read from.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    /**
     * Optional, so it stays null when omitted. The same holds for clusterUuid and hostUuid below.
     */
    @APIParam(required = false)
    private String zoneUuid;
    @APIParam(required = false)
    private String clusterUuid;
    @APIParam(required = false)
    private String hostUuid;
    /**
     * Optional name of at most 255 characters. For example, a 256-character name exceeds
     * maxLength.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    /**
     * Primitive boolean with required=false, so an omitted value reads false.
     */
    @APIParam(required = false)
    private boolean regenerateUuid;

    public String getMetadataPath() {
        return metadataPath;
    }

    public void setMetadataPath(String metadataPath) {
        this.metadataPath = metadataPath;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRegenerateUuid() {
        return regenerateUuid;
    }

    public void setRegenerateUuid(boolean regenerateUuid) {
        this.regenerateUuid = regenerateUuid;
    }
}
