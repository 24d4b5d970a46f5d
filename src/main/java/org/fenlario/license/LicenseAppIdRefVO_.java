/*
 * JPA static metamodel for LicenseAppIdRefVO, giving typed attribute handles for its id, license
 * id, app id and two timestamps, for use in typed queries.
 */
package org.fenlario.license;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LicenseAppIdRefVO.class)
public class LicenseAppIdRefVO_ {
	public static volatile SingularAttribute<LicenseAppIdRefVO, Long> id;
	public static volatile SingularAttribute<LicenseAppIdRefVO, String> licenseId;
	public static volatile SingularAttribute<LicenseAppIdRefVO, String> appId;
	public static volatile SingularAttribute<LicenseAppIdRefVO, Timestamp> createDate;
	public static volatile SingularAttribute<LicenseAppIdRefVO, Timestamp> lastOpDate;
}
