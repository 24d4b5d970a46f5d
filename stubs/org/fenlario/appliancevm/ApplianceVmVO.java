// Stand-in for the host's appliance VM record (a VM that runs a network appliance).
package org.fenlario.appliancevm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.vm.VmInstanceVO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class ApplianceVmVO extends VmInstanceVO {
    @Column
    @Enumerated(EnumType.STRING)
    private ApplianceVmStatus status;

    public ApplianceVmStatus getStatus() {
        return status;
    }

    public void setStatus(ApplianceVmStatus status) {
        this.status = status;
    }
}
