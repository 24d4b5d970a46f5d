/*
 * Flow step that has the Ceph primary storage download the exported image from its NBD target into
 * the install path given by the mediator parameter. It depends on an earlier step having set the
 * shared eReply, because the target URI comes from eReply's image URL combined with the enclosing
 * object's hostName. As a NoRollbackFlow, it has nothing to undo if a later step fails.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.NbdRemoteTarget;
import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4 extends NoRollbackFlow {
    String __name__ = "download-image-from-remote-target";
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$2 this$1;
    private final MediatorDownloadParam val$param;
    private final CephPrimaryStorageVO val$vo;

    CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4(CephPrimaryToImageStoreBackupStorageMediatorImpl$2 this$1, MediatorDownloadParam mediatorDownloadParam, CephPrimaryStorageVO cephPrimaryStorageVO) {
        this.this$1 = this$1;
        this.val$param = mediatorDownloadParam;
        this.val$vo = cephPrimaryStorageVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        CephPrimaryStorageBase.DownloadBitsFromRemoteTargetCmd cmd = new CephPrimaryStorageBase.DownloadBitsFromRemoteTargetCmd();
        cmd.setPrimaryStorageInstallPath(this.val$param.getInstallPath());
        cmd.setRemoteTargetUri(new NbdRemoteTarget(this.this$1.eReply.getImageUrl()).getTargetUri(this.this$1.hostName));
        CephPrimaryStorageBase psbase = new CephPrimaryStorageBase(this.val$vo);
        // A CephPrimaryStorageBase built from the stored VO sends the HTTP command to the download
        // path; the callback decides whether the chain continues.
        psbase.new HttpCaller("/ceph/primarystorage/remotetarget/download", cmd, CephPrimaryStorageBase.DownloadBitsFromRemoteTargetRsp.class, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1(this, trigger, new AsyncBackup[0], trigger)).call();
    }
}
