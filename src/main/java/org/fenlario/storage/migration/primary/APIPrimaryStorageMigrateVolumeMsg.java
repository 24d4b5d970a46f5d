/*
 * Describes the REST action for a single volume. The volume uuid is taken from the path. Both
 * fields are tagged with their resource types, VolumeVO and PrimaryStorageVO, and neither is
 * marked optional.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.http.HttpMethod;

/**
 * Migrates a volume to another primary storage.
 */
@RestRequest(
        path = "/volumes/{volumeUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "primaryStorageMigrateVolume",
        responseClass = APIPrimaryStorageMigrateVolumeEvent.class
)
public class APIPrimaryStorageMigrateVolumeMsg extends APIMessage {
    /**
     * Fills the {volumeUuid} placeholder of the REST path.
     */
    @APIParam(resourceType = VolumeVO.class)
    private String volumeUuid;
    /**
     * Target primary storage; this class applies no default, so the value comes from the caller.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String dstPrimaryStorageUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getDstPrimaryStorageUuid() {
        return dstPrimaryStorageUuid;
    }

    public void setDstPrimaryStorageUuid(String dstPrimaryStorageUuid) {
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }
}
