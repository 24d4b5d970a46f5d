/*
 * Database batch that returns the storage reference row linking the new volume backup in a
 * SyncVolumeBackupBetweenImageStoreMsg to that message's destination image store. scripts looks up
 * the newest matching row, deletes older duplicates for the same backup and store, and returns the
 * newest one. If no row matches, it persists a new Downloading row with the given install path.
 * The constructor also asks the AspectJ bean configurer aspect to apply Spring dependency
 * injection to the new instance.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;

class ImageStoreBackupStorageManagerImpl$10 extends SQLBatchWithReturn<VolumeBackupStorageRefVO> {
    final ImageStoreBackupStorageManagerImpl this$0;
    private final String val$installPath;
    private final SyncVolumeBackupBetweenImageStoreMsg val$msg;
    /**
     * Static join point description for this constructor. The static initializer builds it once,
     * and every constructor call then uses it to build its join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    ImageStoreBackupStorageManagerImpl$10(ImageStoreBackupStorageManagerImpl imageStoreBackupStorageManagerImpl, SyncVolumeBackupBetweenImageStoreMsg syncVolumeBackupBetweenImageStoreMsg, String installPath) {
        this.this$0 = imageStoreBackupStorageManagerImpl;
        this.val$msg = syncVolumeBackupBetweenImageStoreMsg;
        this.val$installPath = installPath;
        // Spring dependency injection after construction, for non-@Configurable instances
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{imageStoreBackupStorageManagerImpl, syncVolumeBackupBetweenImageStoreMsg, installPath});
        // Injection is applied only when the class has no @Configurable annotation and the
        // aspect's check on the join point passes.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected VolumeBackupStorageRefVO scripts() {
        // Sorting by id descending with limit 1 keeps only the newest row. For example, rows with
        // ids 4, 7 and 9 for the same backup and store yield the row with id 9.
        VolumeBackupStorageRefVO r = q(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, this.val$msg.getNewVolumeBackupUuid()).eq(VolumeBackupStorageRefVO_.backupStorageUuid, this.val$msg.getDstImageStorageUuid()).orderBy(VolumeBackupStorageRefVO_.id, SimpleQuery.Od.DESC).limit(1).find();
        if (r != null) {
            // Deletes every matching row with a smaller id; continuing the example, rows 4 and 7
            // go and only 9 remains. The kept row is returned with its status and install path as
            // they were.
            sql(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, this.val$msg.getNewVolumeBackupUuid()).eq(VolumeBackupStorageRefVO_.backupStorageUuid, this.val$msg.getDstImageStorageUuid()).lt(VolumeBackupStorageRefVO_.id, r.getId()).delete();
            return r;
        }
        // No row yet. The new row is keyed by the message's new volume backup uuid, the same uuid
        // the lookup above uses.
        VolumeBackupStorageRefVO ref = new VolumeBackupStorageRefVO();
        ref.setBackupStorageUuid(this.val$msg.getDstImageStorageUuid());
        ref.setVolumeBackupUuid(this.val$msg.getNewVolumeBackupUuid());
        ref.setInstallPath(this.val$installPath);
        // New rows start as Downloading; this batch does not change the status later.
        ref.setStatus(VolumeBackupStatus.Downloading);
        // The persisted entity becomes the batch's return value.
        return persist(ref);
    }

    private static void ajc$preClinit() {
        // Builds the join point metadata once per class load. The strings name this constructor's
        // declaring type and parameter types.
        Factory factory = new Factory("ImageStoreBackupStorageManagerImpl.java",
                ImageStoreBackupStorageManagerImpl$10.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0",
                "org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageManagerImpl$10",
                "org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageManagerImpl:org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg:java.lang.String",
                "arg0:arg1:arg2", ""), 651);
    }
}
