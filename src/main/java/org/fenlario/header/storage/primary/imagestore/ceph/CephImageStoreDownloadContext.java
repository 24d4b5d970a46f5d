/*
 * Mutable holder grouping what a Ceph image-store download needs: the mediator parameters, the
 * source image store backup storage, the target Ceph primary storage, the source hostname and a
 * concurrency count. It is filled through setters and passed to the supports and download methods
 * of ImageStoreDownloadExtension. Object fields start null and concurrency starts at zero until a
 * setter runs.
 */
package org.fenlario.header.storage.primary.imagestore.ceph;

import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageInventory;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;

public class CephImageStoreDownloadContext {
    private MediatorDownloadParam param;
    private ImageStoreBackupStorageInventory backupStorage;
    private CephPrimaryStorageVO primaryStorage;
    // image store's hostname where the image will be downloaded from
    private String backupStorageHostname;
    /**
     * Stays 0 if setConcurrency is never called.
     */
    private int concurrency;

    public MediatorDownloadParam getParam() {
        return param;
    }

    public void setParam(MediatorDownloadParam param) {
        this.param = param;
    }

    public ImageStoreBackupStorageInventory getBackupStorage() {
        return backupStorage;
    }

    public void setBackupStorage(ImageStoreBackupStorageInventory backupStorage) {
        this.backupStorage = backupStorage;
    }

    public CephPrimaryStorageVO getPrimaryStorage() {
        return primaryStorage;
    }

    public void setPrimaryStorage(CephPrimaryStorageVO primaryStorage) {
        this.primaryStorage = primaryStorage;
    }

    public String getBackupStorageHostname() {
        return backupStorageHostname;
    }

    public void setBackupStorageHostname(String backupStorageHostname) {
        this.backupStorageHostname = backupStorageHostname;
    }

    public int getConcurrency() {
        return concurrency;
    }

    /**
     * No range check is made here, so a zero or negative count is stored unchanged.
     */
    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }
}
