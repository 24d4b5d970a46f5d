/*
 * JPA static metamodel for UKeyLicenseVO. The JPA provider fills these attributes at runtime so
 * that criteria queries can refer to key id, owning management node, status, the online, offline
 * and recover counters, and license text.
 */
package org.fenlario.license;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UKeyLicenseVO.class)
public class UKeyLicenseVO_ {
    public static volatile SingularAttribute<UKeyLicenseVO, String> keyId ;
    public static volatile SingularAttribute<UKeyLicenseVO, String> managementNodeUuid ;
    public static volatile SingularAttribute<UKeyLicenseVO, UKeyStatus> status ;
    public static volatile SingularAttribute<UKeyLicenseVO, Long> online ;
    public static volatile SingularAttribute<UKeyLicenseVO, Long> offline ;
    public static volatile SingularAttribute<UKeyLicenseVO, Long> recover ;
    public static volatile SingularAttribute<UKeyLicenseVO, String> license ;
}
