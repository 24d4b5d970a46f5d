/*
 * JPA static metamodel for VCenterVO. The persistence provider fills each static attribute at
 * startup, so typed queries can name columns without strings, as the state interceptor does with
 * VCenterVO_.uuid and VCenterVO_.state. uuid and the other shared columns come from ResourceVO_.
 * The fields here must match the property names and types of VCenterVO.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VCenterVO.class)
public class VCenterVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VCenterVO, String> zoneUuid;
    public static volatile SingularAttribute<VCenterVO, String> name;
    public static volatile SingularAttribute<VCenterVO, String> description;
    public static volatile SingularAttribute<VCenterVO, String> domainName;
    public static volatile SingularAttribute<VCenterVO, String> userName;
    public static volatile SingularAttribute<VCenterVO, String> password;
    public static volatile SingularAttribute<VCenterVO, String> version;
    public static volatile SingularAttribute<VCenterVO, Integer> https;
    public static volatile SingularAttribute<VCenterVO, Integer> port;
    /**
     * The Enabled/Disabled setting checked by the API interceptor, kept separate from the
     * connection status below.
     */
    public static volatile SingularAttribute<VCenterVO, VCenterState> state;
    public static volatile SingularAttribute<VCenterVO, VCenterStatus> status;
    public static volatile SingularAttribute<VCenterVO, Timestamp> createDate;
    public static volatile SingularAttribute<VCenterVO, Timestamp> lastOpDate;
}
