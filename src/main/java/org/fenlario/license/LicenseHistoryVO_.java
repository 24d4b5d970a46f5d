/*
 * Declares the JPA static metamodel for LicenseHistoryVO, with one attribute per persistent field.
 * The persistence provider fills these attributes in at startup, so criteria queries can name
 * columns with compile-time type checks instead of strings. Attribute names must match the
 * entity's field names exactly, and primitive fields appear as their wrapper types: long as Long,
 * int as Integer. Adding or renaming a field in the entity needs the same change here.
 */
package org.fenlario.license;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.license.compute.records.LicenseHistoryCause;
import org.fenlario.license.compute.records.LicenseUpdateSource;

@StaticMetamodel(LicenseHistoryVO.class)
public class LicenseHistoryVO_
{
    /**
     * The fields are volatile because the provider assigns them at startup, after the class has
     * loaded, and other threads read them. They stay null until then.
     */
    public static volatile SingularAttribute<LicenseHistoryVO, Long> id;
    public static volatile SingularAttribute<LicenseHistoryVO, String> uuid;
    public static volatile SingularAttribute<LicenseHistoryVO, String> quotaType;
    public static volatile SingularAttribute<LicenseHistoryVO, Integer> quota;
    public static volatile SingularAttribute<LicenseHistoryVO, Long> expiredDate;
    public static volatile SingularAttribute<LicenseHistoryVO, Long> issuedDate;
    public static volatile SingularAttribute<LicenseHistoryVO, Long> uploadDate;
    public static volatile SingularAttribute<LicenseHistoryVO, LicenseType> licenseType;
    public static volatile SingularAttribute<LicenseHistoryVO, String> prodInfo;
    public static volatile SingularAttribute<LicenseHistoryVO, String> userName;
    public static volatile SingularAttribute<LicenseHistoryVO, String> hash;
    public static volatile SingularAttribute<LicenseHistoryVO, LicenseUpdateSource> source;
    public static volatile SingularAttribute<LicenseHistoryVO, LicenseHistoryCause> cause;
    public static volatile SingularAttribute<LicenseHistoryVO, String> managementNodeUuid;
    public static volatile SingularAttribute<LicenseHistoryVO, Long> mergedTo;
    public static volatile SingularAttribute<LicenseHistoryVO, Timestamp> createDate;
    public static volatile SingularAttribute<LicenseHistoryVO, Timestamp> lastOpDate;
}
