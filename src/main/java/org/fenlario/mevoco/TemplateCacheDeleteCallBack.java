/*
 * Handles the bus reply to deleting a templated-VM cache during a flow rollback. The reply passes
 * the thread-context before advice and the AsyncBackup around advice via
 * TemplateCacheDeleteCallBackClosure. runBody then logs the outcome, removes the matching
 * TemplatedVmInstanceCacheVO row and continues the rollback.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO_;

class TemplateCacheDeleteCallBack extends CloudBusCallBack {
    final MevocoManagerImpl$59 outer;
    /**
     * Used only in log lines; the database delete keys on chunk.templatedCache instead.
     */
    private final String cacheUuid;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    private final FlowRollback trigger;

    TemplateCacheDeleteCallBack(MevocoManagerImpl$59 outer,
                                AsyncBackup backup,
                                AsyncBackup[] backups,
                                String cacheUuid,
                                MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk,
                                FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.cacheUuid = cacheUuid;
        this.chunk = chunk;
        this.trigger = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] state = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new TemplateCacheDeleteCallBackClosure(state));
    }

    static final void runBody(TemplateCacheDeleteCallBack self, MessageReply reply) {
        // A failed delete only produces a warning; it does not stop the rollback.
        if (!reply.isSuccess()) {
            MevocoManagerImpl.logger.warn(String.format("failed to delete templated vmInstance cache[uuid: %s]", self.cacheUuid));
        } else {
            MevocoManagerImpl.logger.info(String.format("success to delete templated vmInstance cache[uuid: %s]", self.cacheUuid));
        }

        // Runs whatever the reply, and matches on both the templated VM uuid and the cache VM
        // uuid, so a row linking the same template to a different cache VM is kept.
        SQL.New(TemplatedVmInstanceCacheVO.class)
                .eq(TemplatedVmInstanceCacheVO_.templatedVmInstanceUuid, self.chunk.templatedCache.getTemplatedVmInstanceUuid())
                .eq(TemplatedVmInstanceCacheVO_.cacheVmInstanceUuid, self.chunk.templatedCache.getCacheVmInstanceUuid())
                .delete();

        // Called after the delete, so the rollback continues only once the cache record is
        // removed.
        self.trigger.rollback();
    }
}
