/*
 * JPA static metamodel of IPsecConnectionVO. It holds typed attribute handles for criteria queries
 * over the record's own columns, and the uuid handle comes from ResourceVO_.
 */
package org.fenlario.ipsec;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IPsecConnectionVO.class)
public class IPsecConnectionVO_ extends ResourceVO_ {
    /**
     * These fields stay null until the JPA provider fills them while it initializes the
     * persistence unit.
     */
    public static volatile SingularAttribute<IPsecConnectionVO, String> name;
    public static volatile SingularAttribute<IPsecConnectionVO, String> description;
    public static volatile SingularAttribute<IPsecConnectionVO, String> vipUuid;
    public static volatile SingularAttribute<IPsecConnectionVO, String> peerAddress;
    public static volatile SingularAttribute<IPsecConnectionVO, String> authKey;
    public static volatile SingularAttribute<IPsecConnectionVO, Timestamp> createDate;
    public static volatile SingularAttribute<IPsecConnectionVO, Timestamp> lastOpDate;
}
