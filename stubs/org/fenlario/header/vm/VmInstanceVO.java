// Stand-in for the host's VM instance record.
package org.fenlario.header.vm;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.header.volume.VolumeVO;

@Entity
@Table
public class VmInstanceVO extends VmInstanceAO {
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vmInstanceUuid", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Set<VmNicVO> vmNics = new HashSet<>();

    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vmInstanceUuid", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Set<VolumeVO> allVolumes = new HashSet<>();

    public VmInstanceVO() {
    }

    public VmInstanceVO(VmInstanceVO other) {
        super(other);
        this.vmNics = other.vmNics;
        this.allVolumes = other.allVolumes;
    }

    public Set<VmNicVO> getVmNics() {
        return vmNics;
    }

    public void setVmNics(Set<VmNicVO> vmNics) {
        this.vmNics = vmNics;
    }

    public Set<VolumeVO> getAllVolumes() {
        return allVolumes;
    }

    public void setAllVolumes(Set<VolumeVO> allVolumes) {
        this.allVolumes = allVolumes;
    }

    /** The VM's root and data volumes (not its memory or cache volumes). */
    public java.util.List<VolumeVO> getAllDiskVolumes() {
        java.util.List<VolumeVO> disks = new java.util.ArrayList<>();
        for (VolumeVO v : allVolumes) {
            if (v.getType() == org.fenlario.header.volume.VolumeType.Root || v.getType() == org.fenlario.header.volume.VolumeType.Data) {
                disks.add(v);
            }
        }
        return disks;
    }

    public VolumeVO getRootVolume() {
        for (VolumeVO v : allVolumes) {
            if (v.getUuid().equals(getRootVolumeUuid())) {
                return v;
            }
        }
        return null;
    }

    public VolumeVO getVolume(java.util.function.Predicate<VolumeVO> predicate) {
        for (VolumeVO v : allVolumes) {
            if (predicate.test(v)) {
                return v;
            }
        }
        return null;
    }

    public VmInstanceInventory toInventory() {
        return VmInstanceInventory.valueOf(this);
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
