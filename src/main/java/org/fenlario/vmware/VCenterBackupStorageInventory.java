/*
 * Builds the API view of a vCenter-backed backup storage record. The protected constructor copies
 * the base backup-storage fields through the parent, then adds the vCenter UUID and datastore from
 * the entity. valueOf wraps one entity and valueOf1 maps a collection. @Inventory names valueOf1
 * as the collection converter and registers this view as a child of BackupStorageInventory under
 * the type "VCenter".
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.storage.backup.BackupStorageInventory;

@Inventory(mappingVOClass = VCenterBackupStorageVO.class,
        collectionValueOfMethod = "valueOf1",
        parent = @Parent(inventoryClass = BackupStorageInventory.class, type = "VCenter")
)
@PythonClassInventory
public class VCenterBackupStorageInventory extends BackupStorageInventory {
    private String vCenterUuid;

    private String datastore;

    /**
     * The parent constructor runs first, so only the two vCenter-specific fields need copying
     * here.
     */
    protected VCenterBackupStorageInventory(VCenterBackupStorageVO vo) {
        super(vo);
        this.vCenterUuid = vo.getvCenterUuid();
        this.datastore = vo.getDatastore();
    }

    public VCenterBackupStorageInventory() {
    }

    public static VCenterBackupStorageInventory valueOf(VCenterBackupStorageVO vCenterBackupStorageVO) {
        return new VCenterBackupStorageInventory(vCenterBackupStorageVO);
    }

    /**
     * The list is presized to the input size and keeps input order. Each element goes through
     * valueOf, and an empty collection gives an empty list.
     */
    public static List<VCenterBackupStorageInventory> valueOf1(Collection<VCenterBackupStorageVO> vCenterBackupStorageVOs) {
        List<VCenterBackupStorageInventory> invs = new ArrayList<>(vCenterBackupStorageVOs.size());
        for (VCenterBackupStorageVO vo : vCenterBackupStorageVOs) {
            VCenterBackupStorageInventory inv = valueOf(vo);
            invs.add(inv);
        }
        return invs;
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getDatastore() {
        return datastore;
    }

    public void setDatastore(String datastore) {
        this.datastore = datastore;
    }
}
