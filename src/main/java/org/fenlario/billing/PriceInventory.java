/*
 * Carries a price record out of the database layer as a plain serializable object. The static
 * valueOf copies each of PriceVO's eight fields into a new instance, and the collection overload
 * applies it one record at a time. The class holds no logic beyond field access.
 */
package org.fenlario.billing;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * Names PriceVO as the record class that this view maps to for search.
 */
@Inventory(mappingVOClass = PriceVO.class)
public class PriceInventory implements Serializable {
    private String uuid;
    private String resourceName;
    private String resourceUnit;
    private String timeUnit;
    /**
     * Price of one resource unit per time unit, copied from PriceVO; as a double, sums of it carry
     * floating-point rounding.
     */
    private double price;
    /**
     * Copied from PriceVO, whose comment says the price is valid from this value on; it is
     * separate from the two timestamps.
     */
    private long dateInLong;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field. The timestamps are passed by reference, so this inventory and the VO
     * share the same Timestamp objects. A null vo throws NullPointerException at the first getter.
     */
    public static PriceInventory valueOf(PriceVO vo) {
        PriceInventory inv = new PriceInventory();
        inv.setUuid(vo.getUuid());
        inv.setResourceName(vo.getResourceName());
        inv.setResourceUnit(vo.getResourceUnit());
        inv.setTimeUnit(vo.getTimeUnit());
        inv.setPrice(vo.getPrice());
        inv.setDateInLong(vo.getDateInLong());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Keeps the iteration order of vos. An empty collection gives an empty, mutable ArrayList.
     */
    public static List<PriceInventory> valueOf(Collection<PriceVO> vos) {
        List<PriceInventory> invs = new ArrayList<>();
        for (PriceVO vo : vos) {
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

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUnit() {
        return resourceUnit;
    }

    public void setResourceUnit(String resourceUnit) {
        this.resourceUnit = resourceUnit;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getDateInLong() {
        return dateInLong;
    }

    public void setDateInLong(long dateInLong) {
        this.dateInLong = dateInLong;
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
