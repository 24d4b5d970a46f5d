/*
 * JPA static metamodel for LicenseAuthorizeHistoryVO: the persistence provider fills each static
 * attribute when the persistence unit starts, so criteria queries can name the entity's columns
 * with checked Java types instead of strings. The attributes stay null until that startup has run.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LicenseAuthorizeHistoryVO.class)
public class LicenseAuthorizeHistoryVO_ {
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, Long> id;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> nodeUuid;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> resourceUuid;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> quotaType;
    /**
     * usageFrom, usageTo and quota are typed Long here, so criteria comparisons on them take Long
     * values.
     */
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, Long> usageFrom;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, Long> usageTo;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, Long> quota;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> licenseType;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> type;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> action;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> result;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> error;
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, String> requestUuid;
    /**
     * Typed as java.sql.Timestamp, matching the entity field, so date-range predicates need
     * Timestamp arguments.
     */
    public static volatile SingularAttribute<LicenseAuthorizeHistoryVO, Timestamp> createDate;
}
