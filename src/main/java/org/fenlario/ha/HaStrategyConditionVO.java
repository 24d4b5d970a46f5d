/*
 * Persists an HA strategy condition as a JPA entity whose uuid comes from ResourceVO. Each bare
 * @Column maps its field to a column of the same name, and @Table with no name uses the default
 * table name.
 */
package org.fenlario.ha;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * One condition (a fencer) that HA consults before it decides a host is down; state is Enabled
 * or Disabled.
 */
@Entity
@Table
public class HaStrategyConditionVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String fencerName;
    /**
     * Stored as free text: nothing in this class checks that it is Enabled or Disabled.
     */
    @Column
    private String state;
    /**
     * No default is set here, so createDate and lastOpDate stay null until a caller sets them.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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
