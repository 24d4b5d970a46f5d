/*
 * Moves a volume between two Ceph primary storages as one step of an outer flow chain. It reads
 * the volume uuid and the destination storage uuid from the shared data map. run starts an inner
 * chain: the first step has the source agent copy the image and records the new path in
 * createdVolumePaths, and a second step gets that list. When the inner chain finishes, the volume
 * record is repointed and the old path is written back into the data map. rollback reads
 * createdVolumePaths, srcPsUuid and srcInstallPath, which run sets, so it relies on run having
 * been called first on the same instance.
 */
package org.fenlario.storage.migration.primary.ceph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Migrates one volume from a Ceph primary storage to another (storageMigrationFlows "CephToCeph"):
 * the source storage's agent copies the volume's image with its snapshots to the destination, the
 * copied snapshots are purged there and the volume moves to its copy; the source image is handed on
 * to be trashed. Undoing it deletes the copies and moves the volume back.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CephToCephMigrateVolumeFlow implements Flow {
    static final CLogger logger = Utils.getLogger(CephToCephMigrateVolumeFlow.class);

    /**
     * Agent endpoint on the source storage that does the copy; the destination is named in the
     * command body, not in this path.
     */
    public static final String MIGRATE_VOLUME_PATH = "/ceph/primarystorage/volume/migrate";

    String __name__ = "migrate-volume-between-ceph-primary-storages";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;

    /** the install paths made on the destination storage */
    private final List<String> createdVolumePaths = new ArrayList<>();
    /**
     * Set in run before the volume record changes; rollback restores the volume to these two
     * values.
     */
    private String srcPsUuid;
    private String srcInstallPath;

    /**
     * Body posted to the source agent: the image to read, the image to write and the storage that
     * owns the write path.
     */
    public static class MigrateVolumeCmd extends CephPrimaryStorageBase.AgentCommand {
        public String srcInstallPath;
        public String dstInstallPath;
        public String dstPrimaryStorageUuid;
    }

    public CephToCephMigrateVolumeFlow() {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VolumeVO vol = dbf.findByUuid((String) data.get("volume_uuid"), VolumeVO.class);
        String dstPsUuid = (String) data.get("dst_primary_storage_uuid");
        PrimaryStorageVO dst = dbf.findByUuid(dstPsUuid, PrimaryStorageVO.class);
        srcPsUuid = vol.getPrimaryStorageUuid();
        srcInstallPath = vol.getInstallPath();
        String dstInstallPath = String.format("%s/%s", dst.getUrl(), vol.getUuid());

        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("ceph-to-ceph-migrate-volume-%s", vol.getUuid()))
                .then(new NoRollbackFlow() {
                    String __name__ = "copy-volume-to-destination";

                    @Override
                    public void run(FlowTrigger cTrigger, Map cData) {
                        MigrateVolumeCmd cmd = new MigrateVolumeCmd();
                        cmd.srcInstallPath = srcInstallPath;
                        cmd.dstInstallPath = dstInstallPath;
                        cmd.dstPrimaryStorageUuid = dstPsUuid;
                        // Builds a storage object from the source's current record so that
                        // HttpCaller addresses that storage's agent.
                        CephPrimaryStorageBase src = new CephPrimaryStorageBase(dbf.findByUuid(srcPsUuid, PrimaryStorageVO.class));
                        src.new HttpCaller<>(MIGRATE_VOLUME_PATH, cmd, CephPrimaryStorageBase.AgentResponse.class,
                                new ReturnValueCompletion<CephPrimaryStorageBase.AgentResponse>(cTrigger) {
                                    @Override
                                    public void success(CephPrimaryStorageBase.AgentResponse rsp) {
                                        // The path is recorded only after the agent reports
                                        // success, so rollback has something to delete only when a
                                        // copy exists.
                                        createdVolumePaths.add(dstInstallPath);
                                        cTrigger.next();
                                    }

                                    @Override
                                    public void fail(ErrorCode errorCode) {
                                        cTrigger.fail(errorCode);
                                    }
                                }).call();
                    }
                })
                .then(new CephToCephMigrateVolumeFlow$4(this, createdVolumePaths, dstPsUuid))
                .done(new FlowDoneHandler(trigger) {
                    @Override
                    public void handle(Map cData) {
                        // The volume is repointed only after both steps succeed; the source image
                        // is not removed here but handed on as a one-element set.
                        moveVolume(vol.getUuid(), dstPsUuid, dstInstallPath);
                        data.put("src_volume_install_paths", Collections.singleton(srcInstallPath));
                        trigger.next();
                    }
                })
                .error(new CephToCephMigrateVolumeFlow$3(this, trigger, new AsyncBackup[0], trigger))
                .start();
    }

    /**
     * Reloads the volume so the update writes the current row rather than the copy loaded when run
     * began.
     */
    private void moveVolume(String volumeUuid, String psUuid, String installPath) {
        VolumeVO vol = dbf.findByUuid(volumeUuid, VolumeVO.class);
        vol.setPrimaryStorageUuid(psUuid);
        vol.setInstallPath(installPath);
        dbf.update(vol);
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // An empty list means no copy was made and the done handler never ran, so the volume still
        // points at its source.
        if (createdVolumePaths.isEmpty()) {
            trigger.rollback();
            return;
        }
        // The volume is pointed back at its source before the copies are deleted, so its record
        // does not name an image that is being removed.
        moveVolume((String) data.get("volume_uuid"), srcPsUuid, srcInstallPath);
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("ceph-to-ceph-delete-migrated-volume-%s", data.get("volume_uuid")))
                .then(new CephToCephMigrateVolumeFlow$5(this, createdVolumePaths, (String) data.get("dst_primary_storage_uuid")))
                .done(new FlowDoneHandler(trigger) {
                    @Override
                    public void handle(Map cData) {
                        // The outer rollback goes on only once the deletion chain has completed.
                        trigger.rollback();
                    }
                })
                .start();
    }
}
