/*
 * Describes the REST action that PrimaryStorageMigrateVmLongJob reads back from its job data and
 * turns into a PrimaryStorageMigrateVmMsg. dstPrimaryStorageUuid, volumeMigrationAOs and
 * dstHostUuid are all marked optional. The destination settings, together with the two flags, are
 * resolved into per-volume entries by VolumeMigrationAO.fromLegacyDstPs, while dstHostUuid is
 * passed along unchanged.
 */
package org.fenlario.storage.migration.primary;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Migrates the volumes of a VM to other primary storages, as a long job: either one destination for
 * the root volume (and the data volumes with withDataVolumes), or one per volume.
 */
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "primaryStorageMigrateVm",
        responseClass = APIPrimaryStorageMigrateVmEvent.class
)
public class APIPrimaryStorageMigrateVmMsg extends APIMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    /**
     * Single destination for the whole request; fromLegacyDstPs combines it with
     * volumeMigrationAOs, withDataVolumes and withSnapshots.
     */
    @APIParam(required = false)
    private String dstPrimaryStorageUuid;
    /**
     * Per-volume destinations; may be null when the caller gives only dstPrimaryStorageUuid.
     */
    @APIParam(required = false)
    private List<VolumeMigrationAO> volumeMigrationAOs;
    /**
     * Primitive and carries no APIParam, so an omitted value reads as false.
     */
    private boolean withDataVolumes;
    /**
     * Defaults to true when the caller leaves it out; the long job hands it to fromLegacyDstPs.
     */
    private boolean withSnapshots = true;
    /**
     * Copied unchanged onto PrimaryStorageMigrateVmMsg by the long job.
     */
    @APIParam(required = false)
    private String dstHostUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getDstPrimaryStorageUuid() {
        return dstPrimaryStorageUuid;
    }

    public void setDstPrimaryStorageUuid(String dstPrimaryStorageUuid) {
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }

    public List<VolumeMigrationAO> getVolumeMigrationAOs() {
        return volumeMigrationAOs;
    }

    public void setVolumeMigrationAOs(List<VolumeMigrationAO> volumeMigrationAOs) {
        this.volumeMigrationAOs = volumeMigrationAOs;
    }

    public boolean isWithDataVolumes() {
        return withDataVolumes;
    }

    public void setWithDataVolumes(boolean withDataVolumes) {
        this.withDataVolumes = withDataVolumes;
    }

    public boolean isWithSnapshots() {
        return withSnapshots;
    }

    public void setWithSnapshots(boolean withSnapshots) {
        this.withSnapshots = withSnapshots;
    }

    public String getDstHostUuid() {
        return dstHostUuid;
    }

    public void setDstHostUuid(String dstHostUuid) {
        this.dstHostUuid = dstHostUuid;
    }
}
