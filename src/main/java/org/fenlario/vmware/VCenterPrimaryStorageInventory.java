/*
 * Builds the read-only view of a primary storage that sits on vCenter. The superclass constructor
 * copies the inherited primary-storage fields from the entity, and this class then adds the
 * vCenter uuid and the datastore. valueOf wraps one entity. valueOf1 is the collection converter
 * that the @Inventory annotation names, and it maps a collection in iteration order by calling
 * valueOf on each element.
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

@PythonClassInventory
@Inventory(mappingVOClass = VCenterPrimaryStorageVO.class,
        collectionValueOfMethod = "valueOf1",
        parent = @Parent(inventoryClass = PrimaryStorageInventory.class, type = "VCenter"))
public class VCenterPrimaryStorageInventory extends PrimaryStorageInventory {
    private String vCenterUuid;
    private String datastore;

    /**
     * Protected, so callers outside the package or subclasses go through valueOf. super(vo) fills
     * the inherited fields before the two local ones are copied.
     */
    protected VCenterPrimaryStorageInventory(VCenterPrimaryStorageVO vo) {
        super(vo);
        this.vCenterUuid = vo.getvCenterUuid();
        this.datastore = vo.getDatastore();
    }

    public VCenterPrimaryStorageInventory() {
    }

    public static VCenterPrimaryStorageInventory valueOf(VCenterPrimaryStorageVO vo) {
        return new VCenterPrimaryStorageInventory(vo);
    }

    public static List<VCenterPrimaryStorageInventory> valueOf1(Collection<VCenterPrimaryStorageVO> vos) {
        // The list is presized to the input size. An empty collection gives an empty list, and a
        // null collection throws NullPointerException at size().
        List<VCenterPrimaryStorageInventory> invs = new ArrayList<VCenterPrimaryStorageInventory>(vos.size());
        for (VCenterPrimaryStorageVO vo : vos) {
            VCenterPrimaryStorageInventory inv = VCenterPrimaryStorageInventory.valueOf(vo);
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
