// Stand-in for the host's L2 network record.
package org.fenlario.header.network.l2;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class L2NetworkVO extends L2NetworkAO {
    @Transient
    @Column
    private String accountUuid;

    public L2NetworkVO() {
    }

    public L2NetworkVO(L2NetworkVO other) {
        setUuid(other.getUuid());
        setName(other.getName());
        setDescription(other.getDescription());
        setZoneUuid(other.getZoneUuid());
        setPhysicalInterface(other.getPhysicalInterface());
        setType(other.getType());
        setvSwitchType(other.getvSwitchType());
        setCreateDate(other.getCreateDate());
        setLastOpDate(other.getLastOpDate());
        this.accountUuid = other.accountUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
