// Stand-in for the host's reply to GetPrimaryStorageLicenseInfoMsg; no license leaves the info null.
package org.fenlario.storage.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageLicenseInfo;

public class GetPrimaryStorageLicenseInfoReply extends MessageReply {
    private PrimaryStorageLicenseInfo primaryStorageLicenseInfo;

    public PrimaryStorageLicenseInfo getPrimaryStorageLicenseInfo() {
        return primaryStorageLicenseInfo;
    }

    public void setPrimaryStorageLicenseInfo(PrimaryStorageLicenseInfo primaryStorageLicenseInfo) {
        this.primaryStorageLicenseInfo = primaryStorageLicenseInfo;
    }
}
