// Stand-in for the host's record of the license a storage vendor's primary storage reports.
package org.fenlario.header.storage.primary;

import java.time.OffsetDateTime;

public class PrimaryStorageLicenseInfo {
    private String uuid;
    private String type;
    private OffsetDateTime expireTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OffsetDateTime getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(OffsetDateTime expireTime) {
        this.expireTime = expireTime;
    }
}
