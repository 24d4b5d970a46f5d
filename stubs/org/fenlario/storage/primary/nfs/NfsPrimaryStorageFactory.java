// Stand-in for the host's factory of NFS primary storages, and of the mediators that move bits
// between an NFS primary storage and a backup storage of a given type.
package org.fenlario.storage.primary.nfs;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class NfsPrimaryStorageFactory implements PrimaryStorageFactory {
    public static final PrimaryStorageType type = new PrimaryStorageType("NFS");

    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        return PrimaryStorageInventory.valueOf(dbf.persistAndRefresh(vo));
    }

    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new NfsPrimaryStorage(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return PrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }

    /**
     * The registered mediator for the backup storage type and hypervisor type.
     */
    public NfsPrimaryToBackupStorageMediator getPrimaryToBackupStorageMediator(BackupStorageType bsType, HypervisorType hvType) {
        List<NfsPrimaryToBackupStorageMediator> ms = pluginRgty.getExtensionList(NfsPrimaryToBackupStorageMediator.class);
        for (NfsPrimaryToBackupStorageMediator m : ms) {
            if (m.getSupportedBackupStorageType().equals(bsType) && m.getSupportedHypervisorType().equals(hvType)) {
                return m;
            }
        }
        throw new OperationFailureException(Platform.operr("no NFS primary storage mediator for backup storage type[%s] and hypervisor type[%s]", bsType, hvType));
    }
}
