// Stand-in for the host's VIP record (the VIP service is the host's).
package org.fenlario.network.service.vip;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VipVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String ip;
    @Column
    private String l3NetworkUuid;
    @Column
    private String peerL3NetworkUuid;
    @Column
    private String serviceProvider;

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public String getPeerL3NetworkUuid() {
        return peerL3NetworkUuid;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }
}
