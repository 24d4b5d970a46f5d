/*
 * Bus callback with the same logic as StorageMigrationBase$48. Its run executes the body directly,
 * without going through AsyncBackupAspect or SetThreadContextAspect, and its constructor makes no
 * HasThreadContextAspect call. It trims the dry-run host list to the message's limit, or records a
 * fixed failure, and then replies to the API message on the enclosing StorageMigrationBase's bus.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.allocator.AllocateHostDryRunReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationMsg;
import org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationReply;

class StorageMigrationBase$49 extends CloudBusCallBack {
    StorageMigrationBase$49(StorageMigrationBase this$0, AsyncBackup backup, AsyncBackup[] backups,
            APIGetHostCandidatesForVmMigrationMsg msg, APIGetHostCandidatesForVmMigrationReply hostCandidatesReply) {
        super(backup, backups);
        this.this$0 = this$0;
        this.msg = msg;
        this.hostCandidatesReply = hostCandidatesReply;
    }
    
    final StorageMigrationBase this$0;

    private final org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationMsg msg;
    private final org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationReply hostCandidatesReply;

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            AllocateHostDryRunReply r = reply.castReply();
            // The Integer limit is unboxed for the comparison. With a limit of 10 and 4 hosts, the
            // else branch keeps all four.
            if ((this.msg.getLimit() != null) && (r.getHosts().size() > this.msg.getLimit())) {
                this.hostCandidatesReply.setInventories(r.getHosts().subList(0, this.msg.getLimit()));
            } else {
                this.hostCandidatesReply.setInventories(r.getHosts());
            }
        } else {
            // Success is cleared explicitly alongside the error before the reply goes out.
            this.hostCandidatesReply.setSuccess(false);
            this.hostCandidatesReply.setError(Platform.operr("failed to get host candidates for vm migration"));
        }
        // This runs on both branches, so exactly one reply is sent per callback.
        this.this$0.bus.reply(this.msg, this.hostCandidatesReply);
    }
}
