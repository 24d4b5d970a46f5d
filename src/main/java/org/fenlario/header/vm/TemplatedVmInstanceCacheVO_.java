/*
 * The JPA provider fills these static attribute fields so that criteria queries can name the cache
 * entity's columns with checked types instead of strings.
 */
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplatedVmInstanceCacheVO.class)
public class TemplatedVmInstanceCacheVO_ {
    /**
     * The attribute is typed with the boxed Long, even though the entity field is a primitive
     * long.
     */
    public static volatile SingularAttribute<TemplatedVmInstanceCacheVO, Long> id;
    public static volatile SingularAttribute<TemplatedVmInstanceCacheVO, String> templatedVmInstanceUuid;
    public static volatile SingularAttribute<TemplatedVmInstanceCacheVO, String> cacheVmInstanceUuid;
}
