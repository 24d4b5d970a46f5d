/*
 * JPA static metamodel for VCenterPrimaryStorageVO, adding typed handles for its two columns to
 * the inherited primary-storage ones, for use in criteria queries.
 */
package org.fenlario.vmware;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.primary.PrimaryStorageVO_;

@StaticMetamodel(VCenterPrimaryStorageVO.class)
public class VCenterPrimaryStorageVO_ extends PrimaryStorageVO_ {
    public static volatile SingularAttribute<VCenterPrimaryStorageVO, String> vCenterUuid;
    public static volatile SingularAttribute<VCenterPrimaryStorageVO, String> datastore;
}
