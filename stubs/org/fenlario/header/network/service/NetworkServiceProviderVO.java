// Stand-in for the host's network service provider record.
package org.fenlario.header.network.service;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class NetworkServiceProviderVO extends ResourceVO {
    @Column
    private String name;

    public String getName() {
        return name;
    }
}
