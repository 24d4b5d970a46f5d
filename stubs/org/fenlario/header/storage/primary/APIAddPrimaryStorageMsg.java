// Stand-in for the host's base of the API messages that add a primary storage.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.zone.ZoneVO;

public abstract class APIAddPrimaryStorageMsg extends APICreateMessage {
    private String url;
    private String name;
    private String description;
    private String type;
    @APIParam(resourceType = ZoneVO.class)
    private String zoneUuid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
