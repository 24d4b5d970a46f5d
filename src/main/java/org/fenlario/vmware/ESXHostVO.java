/*
 * Stores an ESX host as a generic host row plus a row in this table, joined to it by uuid, that
 * holds the vCenter uuid, morval and ESXi version.
 */
package org.fenlario.vmware;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.host.HostEO;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = HostEO.class, needView = false)
public class ESXHostVO extends HostVO {
    @Column
    @ForeignKey(parentEntityClass = VCenterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterUuid;

    @Column
    private String morval;

    @Column
    private String esxiVersion;

    public ESXHostVO() {
    }

    /**
     * Used by the factory's createHost to turn a generic host record into an ESX row before the
     * vCenter uuid is set.
     */
    public ESXHostVO(HostVO vo) {
        super(vo);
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

    public String getEsxiVersion() {
        return esxiVersion;
    }

    public void setEsxiVersion(String esxiVersion) {
        this.esxiVersion = esxiVersion;
    }
}
