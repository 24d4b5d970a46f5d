// Stand-in: static metamodel of the host's account-resource record, filled by the JPA provider.
package org.fenlario.header.identity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccountResourceRefVO.class)
public class AccountResourceRefVO_ {
    public static volatile SingularAttribute<AccountResourceRefVO, Long> id;
    public static volatile SingularAttribute<AccountResourceRefVO, String> accountUuid;
    public static volatile SingularAttribute<AccountResourceRefVO, String> ownerAccountUuid;
    public static volatile SingularAttribute<AccountResourceRefVO, String> resourceUuid;
    public static volatile SingularAttribute<AccountResourceRefVO, String> resourceType;
    public static volatile SingularAttribute<AccountResourceRefVO, String> concreteResourceType;
    public static volatile SingularAttribute<AccountResourceRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<AccountResourceRefVO, Timestamp> lastOpDate;
}
