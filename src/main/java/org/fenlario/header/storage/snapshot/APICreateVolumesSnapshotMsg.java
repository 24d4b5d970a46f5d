/*
 * API request for a snapshot group over several volumes. It is posted to /volumes/snapshots with
 * its body under "params" and answered by APICreateVolumesSnapshotEvent. As a VolumeMessage it
 * reports a single volume uuid, the first one in the list.
 */
package org.fenlario.header.storage.snapshot;

import java.util.List;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.volume.VolumeMessage;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.http.HttpMethod;

/**
 * Takes one snapshot of each volume named, together, as one group; the volumes' VM stays locked
 * meanwhile.
 */
@Action(category = "volumeSnapshot")
@RestRequest(
        path = "/volumes/snapshots",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateVolumesSnapshotEvent.class
)
public class APICreateVolumesSnapshotMsg extends APIMessage implements VolumeMessage {
    /**
     * Must be non-empty. Each uuid is checked against VolumeVO with account checking turned on.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, nonempty = true)
    private List<String> volumeUuids;
    /**
     * Required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional, with at most 2048 characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;

    public List<String> getVolumeUuids() {
        return volumeUuids;
    }

    public void setVolumeUuids(List<String> volumeUuids) {
        this.volumeUuids = volumeUuids;
    }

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

    /**
     * The group is taken by the service of the first volume named.
     */
    @Override
    public String getVolumeUuid() {
        // A null or empty list gives null instead of throwing. For example, with volumeUuids [a,
        // b] the message reports a.
        return volumeUuids == null || volumeUuids.isEmpty() ? null : volumeUuids.get(0);
    }
}
