/*
 * JPA entity holding the vCenter-specific columns of a primary storage, joined to the parent
 * primary-storage table on uuid. Both constructors pass the finished instance to VoAspect. The
 * copy constructor first lets the superclass take the inherited values from an existing
 * PrimaryStorageVO.
 */
package org.fenlario.vmware;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.primary.PrimaryStorageEO;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.VoAspect;

@Entity
@Table
@PrimaryKeyJoinColumn(name="uuid", referencedColumnName="uuid")
@EO(EOClazz = PrimaryStorageEO.class, needView = false)
@AutoDeleteTag
public class VCenterPrimaryStorageVO extends PrimaryStorageVO {
    /**
     * Deleting the referenced VCenterVO row cascades to this storage row through the foreign key.
     */
    @Column
    @ForeignKey(parentEntityClass = VCenterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterUuid;
    @Column
    private String datastore;

    public VCenterPrimaryStorageVO() {
        VoAspect.aspectOf().ajc$afterReturning$org_fenlario_header_vo_VoAspect$1$a91ebce5(this);
    }

    public VCenterPrimaryStorageVO(PrimaryStorageVO vo) {
        // The superclass copy runs first so the inherited fields are set before VoAspect sees the
        // instance.
        super(vo);
        VoAspect.aspectOf().ajc$afterReturning$org_fenlario_header_vo_VoAspect$1$a91ebce5(this);
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getDatastore() {
        return datastore;
    }

    public void setDatastore(String datastore) {
        this.datastore = datastore;
    }
}
