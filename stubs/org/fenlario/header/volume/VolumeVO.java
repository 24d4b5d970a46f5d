// Stand-in for the host's volume record.
package org.fenlario.header.volume;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.fenlario.header.vo.EO;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
@EO(EOClazz = VolumeEO.class)
public class VolumeVO extends VolumeAO {
    public VolumeVO() {
    }

    public VolumeVO(VolumeVO other) {
        super(other);
    }

    public VolumeInventory toInventory() {
        return VolumeInventory.valueOf(this);
    }

    // the account that owns the record; not a column of the record itself
    @javax.persistence.Transient
    private String accountUuid;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
