/*
 * Builds the workflow that clones a VM instance. setup registers three flows in order, then a done
 * handler and an error handler, all built from this outer object and the clone message. The
 * results and creply fields are package-visible, so the nested flow classes can reach them.
 * results starts empty and creply starts null.
 */
package org.fenlario.mevoco;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;

class MevocoManagerImpl$30 extends ShareFlow {
    final CloneVmInstanceResults results = new CloneVmInstanceResults();
    CommitVolumeAsImageReply creply;
    final MevocoManagerImpl this$0;
    final private APICloneVmInstanceMsg msg;
    final private VmInstanceVO vivo;
    final private VolumeInventory vol;

    MevocoManagerImpl$30(final MevocoManagerImpl mevocoManagerImpl, APICloneVmInstanceMsg msg, VmInstanceVO vivo, VolumeInventory vol) {
        this.this$0 = mevocoManagerImpl;
        this.msg = msg;
        this.vivo = vivo;
        this.vol = vol;
    }

    @Override
    public void setup() {
        flow(new MevocoManagerImpl$30$1(this, msg, vivo, vol));
        flow(new MevocoManagerImpl$30$2(this, msg, vivo, vol));
        flow(new MevocoManagerImpl$30$3(this, msg));
        done(new MevocoManagerImpl$30$4(this, msg, new AsyncBackup[0], msg));
        error(new MevocoManagerImpl$30$5(this, msg, new AsyncBackup[0], msg));
    }
}
