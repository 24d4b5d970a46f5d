// Stand-in for the host's L2 VLAN network record.
package org.fenlario.header.network.l2;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class L2VlanNetworkVO extends L2NetworkVO {
    @Column
    private Integer vlan;

    public Integer getVlan() {
        return vlan;
    }

    public void setVlan(Integer vlan) {
        this.vlan = vlan;
    }

    public L2VlanNetworkVO() {
    }

    public L2VlanNetworkVO(L2NetworkVO vo) {
        super(vo);
    }
}
