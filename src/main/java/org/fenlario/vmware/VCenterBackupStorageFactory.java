/*
 * Declares the "VCenter" backup storage type and builds VCenterBackupStorage objects from stored
 * records. The generic create path always throws. getBackupStorage and reload both look up
 * VCenterBackupStorageVO by uuid and wrap the result.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Component;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.storage.backup.APIAddBackupStorageMsg;
import org.fenlario.header.storage.backup.BackupStorage;
import org.fenlario.header.storage.backup.BackupStorageFactory;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;

public class VCenterBackupStorageFactory implements BackupStorageFactory, Component {
    /**
     * This is a single shared static instance listing the schemes http, https, nfs and file;
     * getBackupStorageType returns this same object.
     */
    public static BackupStorageType type = new BackupStorageType("VCenter",
		new String[]{"http", "https", "nfs", "file"});
    @Autowired
    private DatabaseFacade dbf;

    static {
        // Runs once when the class loads, so the order is set on the shared type before any method
        // returns it.
        type.setOrder(959);
    }

    @Override
    public BackupStorageType getBackupStorageType() {
        return type;
    }

    @Override
    public BackupStorageInventory createBackupStorage(BackupStorageVO vo, APIAddBackupStorageMsg msg) {
        throw new CloudRuntimeException("createBackupStorage should never be called for vCenter.");
    }

    @Override
    public BackupStorage getBackupStorage(BackupStorageVO vo) {
        // Loads the record again by the same uuid, this time as VCenterBackupStorageVO, the type
        // the VCenterBackupStorage constructor takes.
        VCenterBackupStorageVO lvo = dbf.findByUuid(vo.getUuid(), VCenterBackupStorageVO.class);
        return new VCenterBackupStorage(lvo);
    }

    @Override
    public BackupStorageInventory reload(String uuid) {
        VCenterBackupStorageVO vo = dbf.findByUuid(uuid, VCenterBackupStorageVO.class);
        return VCenterBackupStorageInventory.valueOf(vo);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
