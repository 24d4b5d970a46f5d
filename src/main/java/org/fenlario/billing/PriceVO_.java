/*
 * JPA static metamodel for PriceVO: the persistence provider fills each static attribute at
 * startup, and typed queries use them to name PriceVO's columns. The primitive fields appear
 * boxed, with price as Double and dateInLong as Long.
 */
package org.fenlario.billing;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PriceVO.class)
public class PriceVO_ {
    public static volatile SingularAttribute<PriceVO, String> uuid;
    public static volatile SingularAttribute<PriceVO, String> resourceName;
    public static volatile SingularAttribute<PriceVO, String> resourceUnit;
    public static volatile SingularAttribute<PriceVO, String> timeUnit;
    public static volatile SingularAttribute<PriceVO, Double> price;
    public static volatile SingularAttribute<PriceVO, Long> dateInLong;
    public static volatile SingularAttribute<PriceVO, Timestamp> createDate;
    public static volatile SingularAttribute<PriceVO, Timestamp> lastOpDate;
}
