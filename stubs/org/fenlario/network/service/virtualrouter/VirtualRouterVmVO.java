// Stand-in for the host's virtual router VM record.
package org.fenlario.network.service.virtualrouter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.appliancevm.ApplianceVmVO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class VirtualRouterVmVO extends ApplianceVmVO {
    @Column
    private String publicNetworkUuid;

    public String getPublicNetworkUuid() {
        return publicNetworkUuid;
    }

    public void setPublicNetworkUuid(String publicNetworkUuid) {
        this.publicNetworkUuid = publicNetworkUuid;
    }
}
