/*
 * Persisted entity for one datacenter under a vCenter, holding its name, its morval and the owning
 * vCenter's uuid. The foreign key cascades on delete, so removing a VCenterVO row removes its
 * datacenter rows too. The entity graph links each row to its parent where vCenterUuid equals that
 * parent's uuid.
 */
package org.fenlario.vmware;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
@AutoDeleteTag
@EntityGraph(parents = @EntityGraph.Neighbour(type = VCenterVO.class, myField = "vCenterUuid", targetField = "uuid"))
public class VCenterDatacenterVO extends ResourceVO {
    @Column
    @ForeignKey(parentEntityClass = VCenterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterUuid;

    @Column
    private String name;

    @Column
    private String morval;

    /**
     * These overrides only read and assign the inherited uuid field.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMorval() {
        return morval;
    }

    public void setMorval(String morval) {
        this.morval = morval;
    }
}
