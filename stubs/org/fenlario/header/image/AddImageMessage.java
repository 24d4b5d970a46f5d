// Stand-in for the host's interface of messages that add an image to backup storages.
package org.fenlario.header.image;

import java.util.List;
import org.fenlario.header.identity.SessionInventory;

public interface AddImageMessage {
    String getResourceUuid();

    void setResourceUuid(String resourceUuid);

    void setBackupStorageUuids(List<String> backupStorageUuids);

    List<String> getBackupStorageUuids();

    void setSession(SessionInventory session);

    void addSystemTag(String tag);

    String getName();

    void setName(String name);

    void setPlatform(String platform);

    void setGuestOsType(String guestOsType);

    void setArchitecture(String architecture);

    void setVirtio(boolean virtio);

    void setEncrypted(Boolean encrypted);
}
