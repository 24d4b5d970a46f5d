/*
 * Persistent entity for a vCenter cluster. It is stored in its own table, joined to the base
 * cluster table on the shared uuid primary key, and adds the owning vCenter, a morval column and
 * the datacenter the cluster belongs to.
 */
package org.fenlario.vmware;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.cluster.ClusterEO;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = ClusterEO.class, needView = false)
@AutoDeleteTag
public class VCenterClusterVO extends ClusterVO {
    /**
     * Both foreign keys, here and on dataCenterUuid, cascade on delete, so deleting either the
     * vCenter row or the datacenter row also deletes this cluster row.
     */
    @Column
    @ForeignKey(parentEntityClass = VCenterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterUuid;

    /**
     * morval is a plain column with no foreign key, so no delete cascades through it.
     */
    @Column
    private String morval;

    @Column
    @ForeignKey(parentEntityClass = VCenterDatacenterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public VCenterClusterVO() {
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getMorval() {
        return morval;
    }

    public void setMorval(String morval) {
        this.morval = morval;
    }

}
