// Stand-in for the host's record binding a VIP to the virtual router that serves it.
package org.fenlario.network.service.virtualrouter.vip;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VirtualRouterVipVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String virtualRouterVmUuid;

    public String getUuid() {
        return uuid;
    }

    public String getVirtualRouterVmUuid() {
        return virtualRouterVmUuid;
    }
}
