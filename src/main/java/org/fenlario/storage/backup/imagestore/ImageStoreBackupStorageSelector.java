package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.tag.SystemTag;

/**
 * Tells the resources kept on a remote image store (one reached across sites, marked with the
 * remote system tag) from local ones.
 */
public class ImageStoreBackupStorageSelector {
    public static SystemTag REMOTE = new SystemTag("remote", BackupStorageVO.class);

    public static boolean isRemote(String resourceUuid) {
        return REMOTE.hasTag(resourceUuid);
    }
}
