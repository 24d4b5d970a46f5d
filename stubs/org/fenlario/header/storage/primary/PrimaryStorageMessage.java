// Stand-in for the host's interface of messages routed to one primary storage.

package org.fenlario.header.storage.primary;

public interface PrimaryStorageMessage {
    String getPrimaryStorageUuid();
}
