/*
 * Runs one no-rollback flow step that downloads an image from ImageStore backup storage onto Ceph
 * primary storage by posting a download command to the Ceph agent. The mediator builds the command
 * from the parameter, its inventory and the primary storage record. The owner's hostname replaces
 * the command's hostname only when it is non-empty.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;

class DownloadImageFlow extends NoRollbackFlow {
    String __name__ = "download-image";

    private final MediatorDownloadParam param;
    private final CephPrimaryStorageVO vo;
    final DownloadFlowBuilder owner;

    DownloadImageFlow(DownloadFlowBuilder owner, MediatorDownloadParam param, CephPrimaryStorageVO vo) {
        this.owner = owner;
        this.param = param;
        this.vo = vo;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CephPrimaryToImageStoreBackupStorageMediatorImpl.DownloadCmd cmd = owner.mediator.buildDownloadCmd(param, owner.mediator.getInventory(), vo);
        // prefer the hostname resolved from the backup storage credential, if any
        if (!StringUtils.isEmpty(owner.hostName)) {
            cmd.hostname = owner.hostName;
        }

        // A new storage base built from the record supplies the HTTP caller. The response is typed
        // as DownloadRsp, but only its success or failure reaches the trigger.
        CephPrimaryStorageBase ceph = new CephPrimaryStorageBase(vo);
        ceph.new HttpCaller(
                "/ceph/primarystorage/imagestore/backupstorage/download",
                cmd,
                CephPrimaryToImageStoreBackupStorageMediatorImpl.DownloadRsp.class,
                new DownloadImageCompletion(this, trigger)).call();
    }
}
