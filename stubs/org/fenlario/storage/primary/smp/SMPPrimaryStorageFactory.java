// Stand-in for the host's factory of shared mount point primary storages.
package org.fenlario.storage.primary.smp;

import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class SMPPrimaryStorageFactory implements PrimaryStorageFactory {
    public static final PrimaryStorageType type = new PrimaryStorageType("SharedMountPoint");

    @Autowired
    protected DatabaseFacade dbf;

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
        return new SMPPrimaryStorageBase(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return PrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }
}
