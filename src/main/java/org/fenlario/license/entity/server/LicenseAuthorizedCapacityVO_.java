/*
 * JPA static metamodel for LicenseAuthorizedCapacityVO: the provider fills these attributes at
 * persistence-unit startup, letting criteria queries refer to the entity's fields with checked
 * types. Each attribute's Java type mirrors the entity field, so predicates must use matching
 * argument types.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.license.LicenseType;

@StaticMetamodel(LicenseAuthorizedCapacityVO.class)
public class LicenseAuthorizedCapacityVO_ {
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Long> id;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, String> nodeUuid;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, String> prodInfo;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, String> quotaType;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Long> quota;
    /**
     * Typed as the LicenseType enum, so criteria predicates compare against enum constants rather
     * than their stored names.
     */
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, LicenseType> licenseType;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, String> state;
    /**
     * issueTime and expireTime are epoch-millisecond Longs, so range filters on them take
     * millisecond values, not date objects.
     */
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Long> issueTime;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Long> expireTime;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Long> localUsed;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Long> otherUsed;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Timestamp> createDate;
    public static volatile SingularAttribute<LicenseAuthorizedCapacityVO, Timestamp> lastOpDate;
}
