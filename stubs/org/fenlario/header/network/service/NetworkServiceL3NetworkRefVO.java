// Stand-in for the host's record of a network service that a provider gives an L3 network.
package org.fenlario.header.network.service;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class NetworkServiceL3NetworkRefVO {
    @Id
    @Column
    private long id;
    @Column
    private String l3NetworkUuid;
    @Column
    private String networkServiceProviderUuid;
    @Column
    private String networkServiceType;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public String getNetworkServiceProviderUuid() {
        return networkServiceProviderUuid;
    }

    public String getNetworkServiceType() {
        return networkServiceType;
    }
}
