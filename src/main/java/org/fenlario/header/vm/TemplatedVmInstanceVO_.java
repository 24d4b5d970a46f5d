/*
 * The JPA provider fills these fields for type-checked queries on the templated VM's uuid key and
 * its createDate.
 */
package org.fenlario.header.vm;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplatedVmInstanceVO.class)
public class TemplatedVmInstanceVO_ {
    public static volatile SingularAttribute<TemplatedVmInstanceVO, String> uuid;
    public static volatile SingularAttribute<TemplatedVmInstanceVO, Timestamp> createDate;
}
