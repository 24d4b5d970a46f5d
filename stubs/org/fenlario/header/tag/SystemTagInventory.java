// Stand-in for the host's system tag inventory (the tag as APIs and listeners see it).
package org.fenlario.header.tag;

import java.sql.Timestamp;

public class SystemTagInventory {
    private String uuid;
    private String resourceUuid;
    private String resourceType;
    private String tag;
    private String type;
    private boolean inherent;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static SystemTagInventory valueOf(SystemTagVO vo) {
        SystemTagInventory inv = new SystemTagInventory();
        inv.uuid = vo.getUuid();
        inv.resourceUuid = vo.getResourceUuid();
        inv.resourceType = vo.getResourceType();
        inv.tag = vo.getTag();
        inv.type = vo.getType();
        inv.inherent = vo.isInherent();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public boolean isInherent() {
        return inherent;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
