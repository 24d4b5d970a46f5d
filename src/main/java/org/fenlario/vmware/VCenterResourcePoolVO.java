/*
 * JPA entity for a vCenter resource pool, holding its cluster link, morVal, parent pool, CPU and
 * memory limits, reservations, shares and levels, plus its usage rows. equals looks only at the
 * name and these resource settings, and copyValue transfers exactly those settings onto an
 * existing instance. The owning account is not a column: getAccountUuid sends the read through
 * OwnedByAccountAspect together with VCenterResourcePoolVO$AjcClosure1, whose run reads the
 * transient field through getAccountUuid_aroundBody0.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.aspect.OwnedByAccountAspect;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;
import org.fenlario.header.vo.VoAspect;

@Entity
@Table
public class VCenterResourcePoolVO extends ResourceVO implements ToInventory, OwnedByAccount {
    /**
     * Deleting the parent cluster row cascades to its pools through this foreign key.
     */
    @Column
    @ForeignKey(parentEntityClass = VCenterClusterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterClusterUuid;
    @Column
    private String name;
    @Column
    private String morVal;
    @Column
    private String parentUuid;
    @Column
    private long CPULimit;
    @Column
    private long CPUOverheadLimit;
    @Column
    private long CPUReservation;
    @Column
    private long CPUShares;
    @Column
    private String CPULevel;
    @Column
    private long memoryLimit;
    @Column
    private long memoryOverheadLimit;
    @Column
    private long memoryReservation;
    @Column
    private long memoryShares;
    @Column
    private String memoryLevel;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    /**
     * Never persisted, so it holds only what setAccountUuid put on this instance. getAccountUuid
     * does not return it directly.
     */
    @Transient
    private String accountUuid;
    /**
     * Loaded eagerly with the pool. The join column is neither insertable nor updatable from this
     * side, so adding to this set does not write vCenterResourcePoolUuid; the usage rows must
     * carry that value themselves.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vCenterResourcePoolUuid", insertable = false, updatable = false)
    @NoView
    private Set<VCenterResourcePoolUsageVO> subResources = new HashSet<>();

    /**
     * Each new instance is handed to VoAspect once construction finishes.
     */
    public VCenterResourcePoolVO() {
        VoAspect.aspectOf().ajc$afterReturning$org_fenlario_header_vo_VoAspect$1$a91ebce5(this);
    }

    /**
     * Runs before every JPA update and sets lastOpDate to null, so a value given through
     * setLastOpDate is not kept on update.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getvCenterClusterUuid() {
        return vCenterClusterUuid;
    }

    public void setvCenterClusterUuid(String vCenterClusterUuid) {
        this.vCenterClusterUuid = vCenterClusterUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public long getCPULimit() {
        return CPULimit;
    }

    public void setCPULimit(long CPULimit) {
        this.CPULimit = CPULimit;
    }

    public long getCPUOverheadLimit() {
        return CPUOverheadLimit;
    }

    public void setCPUOverheadLimit(long CPUOverheadLimit) {
        this.CPUOverheadLimit = CPUOverheadLimit;
    }

    public long getCPUReservation() {
        return CPUReservation;
    }

    public void setCPUReservation(long CPUReservation) {
        this.CPUReservation = CPUReservation;
    }

    public long getCPUShares() {
        return CPUShares;
    }

    public void setCPUShares(long CPUShares) {
        this.CPUShares = CPUShares;
    }

    public String getCPULevel() {
        return CPULevel;
    }

    public void setCPULevel(String CPULevel) {
        this.CPULevel = CPULevel;
    }

    public long getMemoryLimit() {
        return memoryLimit;
    }

    public void setMemoryLimit(long memoryLimit) {
        this.memoryLimit = memoryLimit;
    }

    public long getMemoryOverheadLimit() {
        return memoryOverheadLimit;
    }

    public void setMemoryOverheadLimit(long memoryOverheadLimit) {
        this.memoryOverheadLimit = memoryOverheadLimit;
    }

    public long getMemoryReservation() {
        return memoryReservation;
    }

    public void setMemoryReservation(long memoryReservation) {
        this.memoryReservation = memoryReservation;
    }

    public long getMemoryShares() {
        return memoryShares;
    }

    public void setMemoryShares(long memoryShares) {
        this.memoryShares = memoryShares;
    }

    public String getMemoryLevel() {
        return memoryLevel;
    }

    public void setMemoryLevel(String memoryLevel) {
        this.memoryLevel = memoryLevel;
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

    public String getMorVal() {
        return morVal;
    }

    public void setMorVal(String morVal) {
        this.morVal = morVal;
    }

    public Set<VCenterResourcePoolUsageVO> getSubResources() {
        return subResources;
    }

    public void setSubResources(Set<VCenterResourcePoolUsageVO> subResources) {
        this.subResources = subResources;
    }

    public String getAccountUuid() {
        // the owning account is resolved through the ownership aspect
        OwnedByAccountAspect aspect = OwnedByAccountAspect.aspectOf();
        // this is packed into a one-element array for the closure. The around advice receives both
        // this and the closure, and the string returned is whatever the advice returns.
        Object[] args = new Object[1];
        args[0] = this;
        return (String) aspect.ajc$around$org_fenlario_header_aspect_OwnedByAccountAspect$1$92d4e9dd(this,
                new VCenterResourcePoolVO$AjcClosure1(args));
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Any VCenterResourcePoolVO, including a subclass, can compare equal. For example, two
        // pools named p1 with CPULimit 1000 and all other compared values the same are equal even
        // when their uuid or morVal differ.
        if (!(obj instanceof VCenterResourcePoolVO)) {
            return false;
        } else {
            VCenterResourcePoolVO other = (VCenterResourcePoolVO) obj;
            // CPULevel, name and memoryLevel are compared null-safely. Uuid, cluster, morVal,
            // parentUuid and the dates are ignored.
            if (this.getCPULimit() != other.getCPULimit() || !Objects.equals(this.getCPULevel(), other.getCPULevel()) ||
                    !Objects.equals(this.getName(), other.getName()) || this.getCPUOverheadLimit() != other.getCPUOverheadLimit() ||
                    this.getCPUReservation() != other.getCPUReservation() || this.getCPUShares() != other.getCPUShares() ||
                    this.getMemoryLimit() != other.getMemoryLimit() || !Objects.equals(this.getMemoryLevel(), other.getMemoryLevel()) ||
                    this.getMemoryOverheadLimit() != other.getMemoryOverheadLimit() || this.getMemoryReservation() !=
                    other.getMemoryReservation() || this.getMemoryShares() != other.getMemoryShares()) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Sets the same 11 fields that equals compares, so after a.copyValue(b), a.equals(b) holds.
     * Uuid, cluster, morVal, parentUuid, dates, account and subResources are left unchanged.
     * Returns this so calls can be chained.
     */
    public VCenterResourcePoolVO copyValue(VCenterResourcePoolVO src) {
        setName(src.getName());
        setCPULimit(src.getCPULimit());
        setCPULevel(src.getCPULevel());
        setCPUOverheadLimit(src.getCPUOverheadLimit());
        setCPUReservation(src.getCPUReservation());
        setCPUShares(src.getCPUShares());
        setMemoryLimit(src.getMemoryLimit());
        setMemoryLevel(src.getMemoryLevel());
        setMemoryOverheadLimit(src.getMemoryOverheadLimit());
        setMemoryReservation(src.getMemoryReservation());
        setMemoryShares(src.getMemoryShares());
        return this;
    }

    /**
     * Static body that the closure calls. It reads the field directly, so the read does not enter
     * getAccountUuid or its advice again.
     */
    static final String getAccountUuid_aroundBody0(VCenterResourcePoolVO target) {
        return target.accountUuid;
    }
}
