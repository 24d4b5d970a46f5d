// Stand-in for the host's local primary storage factory: finds the backup storage mediator
// registered for a hypervisor type and a backup storage type.
package org.fenlario.storage.primary.local;

import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class LocalStorageFactory implements PrimaryStorageFactory {
    public static final PrimaryStorageType type = new PrimaryStorageType("LocalStorage");

    @Autowired
    protected org.fenlario.core.db.DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        return PrimaryStorageInventory.valueOf(vo);
    }

    /** The storage's messages go to the KVM backend that the registered backend factory makes. */
    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        java.util.List<LocalStorageKvmFactory> factories = pluginRgty.getExtensionList(LocalStorageKvmFactory.class);
        if (factories.isEmpty()) {
            throw new OperationFailureException(Platform.operr("no KVM backend factory for the local primary storage[uuid:%s]", vo.getUuid()));
        }
        return new LocalStorageBase(factories.get(0).getHypervisorBackend(vo));
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return PrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }

    public LocalStorageBackupStorageMediator getBackupStorageMediator(String hvType, String bsType) {
        for (LocalStorageBackupStorageMediator m : pluginRgty.getExtensionList(LocalStorageBackupStorageMediator.class)) {
            if (hvType.equals(m.getSupportedHypervisorType()) && bsType.equals(m.getSupportedBackupStorageType())) {
                return m;
            }
        }
        throw new OperationFailureException(Platform.operr("no local storage mediator for hypervisor type[%s] and backup storage type[%s]", hvType, bsType));
    }
}
