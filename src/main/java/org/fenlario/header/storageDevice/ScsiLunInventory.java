/*
 * Turns stored SCSI LUN rows into ScsiLunInventory, the record type the SCSI LUN query returns,
 * and @Inventory names ScsiLunVO as the entity behind it. valueOf copies uuid and every LunAO
 * column one by one, and the collection form applies it to each row in turn.
 */
package org.fenlario.header.storageDevice;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = ScsiLunVO.class)
public class ScsiLunInventory {
    private String uuid;
    private String name;
    private String wwid;
    private String vendor;
    private String model;
    private String type;
    private String path;
    private Long size;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Accepts ScsiLunVO only, not LunVO, although both carry the LunAO columns. A column added to
     * LunAO appears here only once a field and a setter call are added. Values are passed by
     * reference, so the Timestamps are the same objects the entity holds.
     */
    public static ScsiLunInventory valueOf(ScsiLunVO vo) {
        ScsiLunInventory inv = new ScsiLunInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setWwid(vo.getWwid());
        inv.setVendor(vo.getVendor());
        inv.setModel(vo.getModel());
        inv.setType(vo.getType());
        inv.setPath(vo.getPath());
        inv.setSize(vo.getSize());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order. An empty collection gives an
     * empty list, while a null collection or a null element throws a NullPointerException.
     */
    public static List<ScsiLunInventory> valueOf(Collection<ScsiLunVO> vos) {
        List<ScsiLunInventory> invs = new ArrayList<>();
        for (ScsiLunVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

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

    public String getWwid() {
        return wwid;
    }

    public void setWwid(String wwid) {
        this.wwid = wwid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
