/*
 * Cloud bus reply callback for a migration step: it resets every volume in the to-migrate list to
 * Ready, then fails the flow with the reply's error or records success and advances. run first
 * applies SetThreadContextAspect before advice, then AsyncBackupAspect around advice, which
 * reaches run_aroundBody0 through AjcClosure1.
 */
package org.fenlario.storage.migration;

import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;

class KvmMigrateVmWithStorageWorkFlow$4$1 extends CloudBusCallBack {
    final KvmMigrateVmWithStorageWorkFlow$4 parent;
    private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;
    private final FlowTrigger trigger;

    KvmMigrateVmWithStorageWorkFlow$4$1(KvmMigrateVmWithStorageWorkFlow$4 parent, AsyncBackup backup, AsyncBackup[] backups, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.paramIn = paramIn;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new KvmMigrateVmWithStorageWorkFlow$4$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(KvmMigrateVmWithStorageWorkFlow$4$1 self, MessageReply reply) {
        // The status reset runs before the success check, so these volumes end up Ready on both
        // outcomes; rows are matched by uuid against the volumes to migrate.
        SQL.New(VolumeVO.class).in(ResourceVO_.uuid, self.paramIn.getVolumesToMigrate().stream().map(ResourceVO::getUuid).collect(Collectors.toList()))
                .set(VolumeAO_.status, VolumeStatus.Ready).update();

        if (!reply.isSuccess()) {
            // Failure returns before setMigrateSucceeded, so the flag keeps whatever value it had
            // before.
            self.trigger.fail(reply.getError());
            return;
        }

        // Set before next() so that later steps reading the same ParamIn already see the success
        // flag.
        self.paramIn.setMigrateSucceeded(true);
        self.trigger.next();
    }
}
