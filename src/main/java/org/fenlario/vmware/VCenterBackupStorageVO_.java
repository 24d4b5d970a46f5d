/*
 * JPA static metamodel for VCenterBackupStorageVO, giving its two added columns as typed
 * attributes for criteria queries; the persistence provider fills the fields.
 */
package org.fenlario.vmware;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.backup.BackupStorageVO_;

@StaticMetamodel(VCenterBackupStorageVO.class)
public class VCenterBackupStorageVO_ extends BackupStorageVO_ {
    public static volatile SingularAttribute<VCenterBackupStorageVO, String> vCenterUuid;
    public static volatile SingularAttribute<VCenterBackupStorageVO, String> datastore;
}
