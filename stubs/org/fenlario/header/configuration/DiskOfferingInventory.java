// Stand-in for the host's API view of a disk offering.
package org.fenlario.header.configuration;

public class DiskOfferingInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private long diskSize;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDiskSize() {
        return diskSize;
    }

    public void setDiskSize(long diskSize) {
        this.diskSize = diskSize;
    }

    public static DiskOfferingInventory valueOf(DiskOfferingVO vo) {
        DiskOfferingInventory inv = new DiskOfferingInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDiskSize(vo.getDiskSize());
        return inv;
    }
}
