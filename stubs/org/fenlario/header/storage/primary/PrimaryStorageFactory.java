// Stand-in for the host's factory of the primary storages of one type.
package org.fenlario.header.storage.primary;

public interface PrimaryStorageFactory {
    PrimaryStorageType getPrimaryStorageType();

    PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg);

    PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo);

    PrimaryStorageInventory getInventory(String uuid);

    default void validateStorageProtocol(String protocol) {
    }
}
