/*
 * JPA static metamodel for LicenseAuthorizedNodeVO, giving criteria queries typed handles to the
 * node's address, sync, status and date fields. The provider fills them at persistence-unit
 * startup.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;

@StaticMetamodel(LicenseAuthorizedNodeVO.class)
public class LicenseAuthorizedNodeVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, String> appId;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, String> ip;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, Integer> port;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, Timestamp> lastSyncDate;
    /**
     * status and type are enum-typed, so predicates on them take AuthorizedNodeStatus and
     * AuthorizedNodeType constants.
     */
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, AuthorizedNodeStatus> status;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, AuthorizedNodeType> type;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, String> protocol;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, Timestamp> createDate;
    public static volatile SingularAttribute<LicenseAuthorizedNodeVO, Timestamp> lastOpDate;

}
