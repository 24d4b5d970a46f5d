/*
 * Callback for the instantiate step of root-volume recovery. It turns an InstantiateVolumeReply
 * into the InstantiateRootVolumeForRecoveryReply that answers the captured request. run passes the
 * body through the async-backup aspect via MevocoVolumeBase$9$AjcClosure1, which ends in
 * run_aroundBody0. On success the selected backup storage path is appended to the install path as
 * a query part and written to the volume row before the reply; on failure only the error is
 * copied.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.InstantiateRootVolumeForRecoveryMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeForRecoveryReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.InstantiateVolumeReply;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$9
extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final InstantiateRootVolumeForRecoveryMsg val$msg;

    MevocoVolumeBase$9(MevocoVolumeBase mevocoVolumeBase, AsyncBackup x0, AsyncBackup[] x1, InstantiateRootVolumeForRecoveryMsg instantiateRootVolumeForRecoveryMsg) {
        super(x0, x1);
        this.this$0 = mevocoVolumeBase;
        this.val$msg = instantiateRootVolumeForRecoveryMsg;
        // Called once at construction; pairs with the SetThreadContextAspect call at the start of
        // run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run the body through the async-backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // This one array is the closure's state: index 0 is this callback and index 1 the reply,
        // matching the casts in MevocoVolumeBase$9$AjcClosure1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$9$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVolumeBase$9 mevocoVolumeBase$9, MessageReply reply) {
        InstantiateRootVolumeForRecoveryReply out = new InstantiateRootVolumeForRecoveryReply();
        if (!reply.isSuccess()) {
            out.setError(reply.getError());
        } else {
            InstantiateVolumeReply rly = (InstantiateVolumeReply)reply.castReply();
            out.setVolume(rly.getVolume());
            // The old path is read before it is overwritten: install path /a/b with backup path
            // /bs/c becomes /a/b?r=/bs/c.
            out.getVolume().setInstallPath(String.format("%s?r=%s", rly.getVolume().getInstallPath(), mevocoVolumeBase$9.val$msg.getSelectedBackupStorage().getInstallPath()));
            // Writes the combined path to the VolumeVO whose uuid is the request's volume uuid, so
            // the stored row matches the path in the reply.
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, mevocoVolumeBase$9.val$msg.getVolumeUuid()).set(VolumeAO_.installPath, out.getVolume().getInstallPath()).update();
        }
        // Both branches reach this single reply, which carries either the error or the volume.
        mevocoVolumeBase$9.this$0.bus.reply(mevocoVolumeBase$9.val$msg, out);
    }
}
