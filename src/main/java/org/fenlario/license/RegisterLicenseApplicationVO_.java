/*
 * JPA static metamodel for RegisterLicenseApplicationVO. The JPA provider fills these attributes
 * at runtime, and they are used to build type-safe criteria queries on its columns.
 */
package org.fenlario.license;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RegisterLicenseApplicationVO.class)
public class RegisterLicenseApplicationVO_ {
    public static volatile SingularAttribute<RegisterLicenseApplicationVO, String> appId ;
    public static volatile SingularAttribute<RegisterLicenseApplicationVO, String> licenseRequestCode ;
    public static volatile SingularAttribute<RegisterLicenseApplicationVO, Timestamp> createDate ;
    public static volatile SingularAttribute<RegisterLicenseApplicationVO, Timestamp> lastOpDate ;
}
