/*
 * For an encrypted volume, makes a template from the snapshot using the volume's secret material
 * on the host. It then points the shared install path at that template, so later steps read the
 * template rather than the snapshot. The secret path is looked up in skip, which decides whether
 * the flow runs and must therefore come before run.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;

/**
 * For an encrypted volume, the snapshot is first made into a temporary template readable
 * without the volume's secret; that template is uploaded instead and deleted afterwards.
 */
class LocalStorageImageStoreKvmBackend$7$2 extends NoRollbackFlow {
    /**
     * Flow name under which the chain reports this step.
     */
    String __name__ = "create-encrypted-temporary-template";
    final LocalStorageImageStoreKvmBackend$7 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final LocalStorageResourceRefVO ref;
    /**
     * Set by skip and read by run. It stays null when skip has not run or the volume needs no
     * secret.
     */
    private String secretPath;

    LocalStorageImageStoreKvmBackend$7$2(LocalStorageImageStoreKvmBackend$7 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg, LocalStorageResourceRefVO ref) {
        this.owner = outer;
        this.msg = msg;
        this.ref = ref;
    }

    /**
     * A null secret path means the volume needs no secret material, so the flow is skipped and the
     * snapshot path is left as it is.
     */
    public boolean skip(Map data) {
        VolumeVO vol = owner.backend.dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        secretPath = owner.backend.prepareVolumeSecretMaterialPath(ref.getHostUuid(), VolumeInventory.valueOf(vol));
        return secretPath == null;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // For snapshot path "/data/s1.qcow2" and image uuid "img1" this gives
        // "/data/s1.qcow2.img1.template", next to the snapshot.
        String templatePath = String.format("%s.%s.template", owner.volumeSnapshotInstallPath, msg.getImageUuid());
        // access$5 reaches createEncryptedSnapshotImageTemplate through AsyncSafeAspect and runs
        // on the host that holds the volume.
        LocalStorageImageStoreKvmBackend.access$5(owner.backend, ref.getHostUuid(), msg.getVolumeUuid(), owner.volumeSnapshotInstallPath, templatePath, secretPath, new ReturnValueCompletion<String>(trigger) {
            @Override
            public void success(String path) {
                // The template path is also kept in its own field, while overwriting
                // volumeSnapshotInstallPath makes any later step that reads it use the template.
                owner.encryptedTemplateInstallPath = path;
                owner.volumeSnapshotInstallPath = path;
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        });
    }
}
