/*
 * JPA entity for a price row: each field maps to a column of the default table, and uuid is the
 * primary key. A pre-persist callback stamps the timestamps just before the first insert.
 * PriceInventory copies these fields for callers outside the persistence layer.
 */
package org.fenlario.billing;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

/**
 * The price of one unit of a resource (resourceName, e.g. "cpu", "memory", "rootVolume") per time
 * unit, valid from dateInLong on.
 */
@Entity
@Table
public class PriceVO {
    /**
     * Primary key with no generation strategy, so the caller must set it before persisting.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String resourceName;
    @Column
    private String resourceUnit;
    @Column
    private String timeUnit;
    @Column
    private double price;
    /**
     * Plain long column; unlike the timestamps, prePersist does not fill it in.
     */
    @Column
    private long dateInLong;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * Runs only on the first persist and has no update counterpart here, so later updates do not
     * refresh lastOpDate through it. A createDate set by the caller is kept, and lastOpDate is
     * always overwritten with the same instant.
     */
    @PrePersist
    private void prePersist() {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        if (createDate == null) {
            createDate = now;
        }
        lastOpDate = now;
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
