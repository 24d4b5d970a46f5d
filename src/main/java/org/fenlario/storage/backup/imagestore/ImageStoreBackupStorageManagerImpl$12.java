/*
 * Database batch that returns the storage reference row for the new database backup in a
 * SyncDatabaseBackupBetweenImageStoreMsg on that message's destination image store. Inside the
 * batch, scripts keeps only the newest row for that backup and store and returns it, deleting any
 * with smaller ids. When no row matches, it persists a fresh Downloading row with the given
 * install path. The constructor requests Spring dependency injection through the AspectJ bean
 * configurer aspect.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupStatus;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;

class ImageStoreBackupStorageManagerImpl$12 extends SQLBatchWithReturn<DatabaseBackupStorageRefVO> {
    final ImageStoreBackupStorageManagerImpl this$0;
    private final String val$installPath;
    private final SyncDatabaseBackupBetweenImageStoreMsg val$msg;
    /**
     * Static join point description for this constructor, filled in by the static initializer
     * before any instance is built.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    ImageStoreBackupStorageManagerImpl$12(ImageStoreBackupStorageManagerImpl imageStoreBackupStorageManagerImpl, SyncDatabaseBackupBetweenImageStoreMsg syncDatabaseBackupBetweenImageStoreMsg, String installPath) {
        this.this$0 = imageStoreBackupStorageManagerImpl;
        this.val$msg = syncDatabaseBackupBetweenImageStoreMsg;
        this.val$installPath = installPath;
        // Spring dependency injection after construction, for non-@Configurable instances
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{imageStoreBackupStorageManagerImpl, syncDatabaseBackupBetweenImageStoreMsg, installPath});
        // Dependency injection is applied only if the class lacks @Configurable and the aspect's
        // join point check returns true.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected DatabaseBackupStorageRefVO scripts() {
        // Ordering by id descending with limit 1 selects the newest row. For example, with ids 2,
        // 5 and 8 present, the row with id 8 is found.
        DatabaseBackupStorageRefVO r = q(DatabaseBackupStorageRefVO.class).eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, this.val$msg.getNewDatabaseBackupUuid()).eq(DatabaseBackupStorageRefVO_.backupStorageUuid, this.val$msg.getDstImageStorageUuid()).orderBy(DatabaseBackupStorageRefVO_.id, SimpleQuery.Od.DESC).limit(1).find();
        if (r != null) {
            // Deletes matching rows whose id is below the kept one; in the example, rows 2 and 5
            // are deleted. The kept row is returned with its current status and install path.
            sql(DatabaseBackupStorageRefVO.class).eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, this.val$msg.getNewDatabaseBackupUuid()).eq(DatabaseBackupStorageRefVO_.backupStorageUuid, this.val$msg.getDstImageStorageUuid()).lt(DatabaseBackupStorageRefVO_.id, r.getId()).delete();
            return r;
        }
        // No row yet. The new row is keyed by the same new database backup uuid that the lookup
        // above uses.
        DatabaseBackupStorageRefVO ref = new DatabaseBackupStorageRefVO();
        ref.setBackupStorageUuid(this.val$msg.getDstImageStorageUuid());
        ref.setDatabaseBackupUuid(this.val$msg.getNewDatabaseBackupUuid());
        ref.setInstallPath(this.val$installPath);
        // A newly created row starts as Downloading.
        ref.setStatus(DatabaseBackupStatus.Downloading);
        // persist hands back the stored entity, and that entity is the batch result.
        return persist(ref);
    }

    private static void ajc$preClinit() {
        // Creates the constructor's join point metadata once per class load, naming the declaring
        // type and its three parameter types.
        Factory factory = new Factory("ImageStoreBackupStorageManagerImpl.java",
                ImageStoreBackupStorageManagerImpl$12.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0",
                "org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageManagerImpl$12",
                "org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageManagerImpl:org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg:java.lang.String",
                "arg0:arg1:arg2", ""), 710);
    }
}
