// Stand-in for the host's factory of Ceph primary storages.
package org.fenlario.storage.ceph.primary;

import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class CephPrimaryStorageFactory implements PrimaryStorageFactory {
    public static final PrimaryStorageType type = new PrimaryStorageType("Ceph");

    @Autowired
    protected DatabaseFacade dbf;

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        return PrimaryStorageInventory.valueOf(dbf.persistAndRefresh(new CephPrimaryStorageVO(vo)));
    }

    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new CephPrimaryStorageBase(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return PrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }
}
