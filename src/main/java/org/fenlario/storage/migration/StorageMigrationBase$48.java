/*
 * Bus callback that turns a host-allocation dry-run reply into the answer for an
 * APIGetHostCandidatesForVmMigrationMsg. On success it copies the candidate hosts into the stored
 * reply, trimmed to the message's limit when one is set. On failure it marks the reply
 * unsuccessful with a fixed operation error. In both cases the body then replies on the enclosing
 * StorageMigrationBase's bus. run routes this work through a closure handed to AsyncBackupAspect.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.allocator.AllocateHostDryRunReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationMsg;
import org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationReply;

class StorageMigrationBase$48 extends CloudBusCallBack {
    StorageMigrationBase$48(StorageMigrationBase this$0, AsyncBackup backup, AsyncBackup[] backups,
            APIGetHostCandidatesForVmMigrationMsg msg, APIGetHostCandidatesForVmMigrationReply hostCandidatesReply) {
        super(backup, backups);
        this.this$0 = this$0;
        this.msg = msg;
        this.hostCandidatesReply = hostCandidatesReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase this$0;

    private final org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationMsg msg;
    private final org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationReply hostCandidatesReply;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] states = new Object[2];
        states[0] = this;
        states[1] = reply;

        // run the body through the async backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageMigrationBase$48$AjcClosure1(states));
    }

    static final void run_aroundBody0(StorageMigrationBase$48 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            AllocateHostDryRunReply r = reply.castReply();
            // The list is trimmed only when a limit is set and exceeded. With a limit of 3 and 5
            // hosts, subList(0, 3) keeps the first three; with 2 hosts or no limit, the whole list
            // is kept. subList returns a view backed by the host list.
            if ((ajc$this.msg.getLimit() != null) && (r.getHosts().size() > ajc$this.msg.getLimit())) {
                ajc$this.hostCandidatesReply.setInventories(r.getHosts().subList(0, ajc$this.msg.getLimit()));
            } else {
                ajc$this.hostCandidatesReply.setInventories(r.getHosts());
            }
        } else {
            // The dry run's own error is not carried over; the API reply gets this fixed message
            // instead.
            ajc$this.hostCandidatesReply.setSuccess(false);
            ajc$this.hostCandidatesReply.setError(Platform.operr("failed to get host candidates for vm migration"));
        }
        // The reply is sent on both branches, so the API message is answered whether the dry run
        // succeeded or not.
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.hostCandidatesReply);
    }
}
