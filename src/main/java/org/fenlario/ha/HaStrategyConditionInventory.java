/*
 * Copies a HaStrategyConditionVO row into a plain bean with the same six fields, and the
 * @Inventory annotation ties it to that VO class. valueOf reads each VO getter once and keeps the
 * values it gets. Later setter calls on the VO are therefore not seen here, and setter calls on
 * this bean change only the bean.
 */
package org.fenlario.ha;

import java.sql.Timestamp;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = HaStrategyConditionVO.class)
public class HaStrategyConditionInventory {
    private String uuid;
    private String name;
    private String fencerName;
    private String state;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * vo must be non-null: a null vo throws NullPointerException on the first getter, before any
     * field is set.
     */
    public static HaStrategyConditionInventory valueOf(HaStrategyConditionVO vo) {
        HaStrategyConditionInventory inv = new HaStrategyConditionInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.fencerName = vo.getFencerName();
        inv.state = vo.getState();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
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

    public String getFencerName() {
        return fencerName;
    }

    public void setFencerName(String fencerName) {
        this.fencerName = fencerName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
