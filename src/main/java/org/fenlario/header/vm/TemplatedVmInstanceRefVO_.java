/*
 * The JPA provider fills these static fields so that queries can refer to the ref entity's id and
 * uuid columns with checked types.
 */
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplatedVmInstanceRefVO.class)
public class TemplatedVmInstanceRefVO_ {
    public static volatile SingularAttribute<TemplatedVmInstanceRefVO, Long> id;
    public static volatile SingularAttribute<TemplatedVmInstanceRefVO, String> templatedVmInstanceUuid;
    public static volatile SingularAttribute<TemplatedVmInstanceRefVO, String> vmInstanceUuid;
}
