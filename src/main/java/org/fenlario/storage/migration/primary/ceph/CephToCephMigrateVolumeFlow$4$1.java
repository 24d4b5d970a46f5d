/*
 * Message bus callback for one snapshot purge request inside the purge loop. When the reply
 * arrives, it logs success or failure against the destination install path. It then marks that
 * loop iteration done. A failure is only logged and never passed on, so one failed purge does not
 * stop the loop over the remaining paths. The reply passes through the thread-context and
 * AsyncBackup advice before it reaches run_aroundBody0.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class CephToCephMigrateVolumeFlow$4$1 extends CloudBusCallBack {

                final CephToCephMigrateVolumeFlow$4 outer;

        /**
         * Destination volume path the purge was sent for; it appears only in the log messages.
         */
        private final String dstInstallPath;
        /**
         * Iteration handle of the While loop; the loop cannot move past this path until done() is
         * called on it.
         */
        private final WhileCompletion completion;

        CephToCephMigrateVolumeFlow$4$1(CephToCephMigrateVolumeFlow$4 o, AsyncBackup arg0, AsyncBackup[] arg1, String dstInstallPath, WhileCompletion completion) {
                super(arg0, arg1);
                this.outer = o;
                    this.dstInstallPath = dstInstallPath;
                        this.completion = completion;
                        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                    }

        @Override
        public void run(MessageReply reply) {
                        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
                        // The closure array puts this at index 0 and the reply at index 1, which
                        // is the layout the closure's run reads back.
                        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$4$1$AjcClosure1(new Object[]{this, reply}));
                    }

        // actual body of run, invoked through the around advice
        static final  void run_aroundBody0(final org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$4$1 self, final MessageReply reply) {
                        if (reply.isSuccess()) {
                CephToCephMigrateVolumeFlow.logger.info(String.format("Purged the migrated snapshots of volume %s", self.dstInstallPath));
            } else {
                CephToCephMigrateVolumeFlow.logger.error(String.format("Failed to purge the migrated snapshots of volume %s", self.dstInstallPath));
            }
                        // Reached on both branches, so the loop advances whether or not the purge
                        // succeeded.
                        self.completion.done();
                    }
    }
