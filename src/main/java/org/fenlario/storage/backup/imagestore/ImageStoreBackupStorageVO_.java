/*
 * JPA static metamodel of the image store columns. The persistence provider fills these attributes
 * at startup so queries can name the columns type-safely.
 */
package org.fenlario.storage.backup.imagestore;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.backup.BackupStorageVO_;

@StaticMetamodel(ImageStoreBackupStorageVO.class)
public class ImageStoreBackupStorageVO_ extends BackupStorageVO_ {
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, String> hostname;
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, String> username;
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, String> password;
    /**
     * Typed Integer because the metamodel boxes the primitive sshPort column.
     */
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, Integer> sshPort;
}
