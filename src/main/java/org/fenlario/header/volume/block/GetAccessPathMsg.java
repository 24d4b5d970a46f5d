/*
 * Internal request for the access paths of one primary storage. Implementing PrimaryStorageMessage
 * exposes primaryStorageUuid as the storage the request is addressed to.
 */
package org.fenlario.header.volume.block;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Asks a block primary storage for its access paths.
 */
public class GetAccessPathMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
