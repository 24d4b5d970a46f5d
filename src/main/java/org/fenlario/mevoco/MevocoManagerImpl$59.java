/*
 * Runs as the single flow of the cache chain that createCacheForTemplatedVm builds, and records
 * its outcome in the request's shared chunk. run asks doCloneVmInstance, through access$16, for
 * one stopped clone of the templated VM. On success it persists a TemplatedVmInstanceCacheVO
 * linking the templated VM to the clone and stores that row in chunk.templatedCache. Only then
 * does TemplateCacheCreateCompletion move the flow on. rollback relies on two values set during
 * run, isTemplateCacheCreated and chunk.templatedCache, to decide whether there is a cache VM to
 * destroy.
 */
package org.fenlario.mevoco;

import java.util.Collections;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO;
import org.fenlario.header.vm.VmCreationStrategy;

/**
 * Makes the cache VM of a templated VM: a stopped clone of it, recorded in
 * TemplatedVmInstanceCacheVO. Rollback destroys the cache VM and removes its record.
 */
class MevocoManagerImpl$59 implements Flow {
    /**
     * Flow name built per templated VM, so two requests for different templated VMs carry
     * different names in the chain.
     */
    String __name__;
    /**
     * Set by TemplateCacheCreateCompletion once the cache VM exists without error.
     */
    boolean isTemplateCacheCreated;
    final MevocoManagerImpl manager;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;

    MevocoManagerImpl$59(MevocoManagerImpl manager, MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
        this.manager = manager;
        this.chunk = chunk;
        this.__name__ = String.format("create-cache-vm-for-templated-vm-%s", chunk.msg.getTemplatedVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String templatedVmUuid = chunk.msg.getTemplatedVmInstanceUuid();
        CloneVmInstanceMsg cmsg = new CloneVmInstanceMsg();
        cmsg.setVmInstanceUuid(templatedVmUuid);
        // A single name is asked for, so the clone request yields at most one cache VM, named
        // after the templated VM's uuid.
        cmsg.setNames(Collections.singletonList(String.format("templated-vm-cache-%s", templatedVmUuid)));
        cmsg.setStrategy(VmCreationStrategy.CreateStopped.toString());
        // The caller's session is carried over, so the clone runs under the account that asked for
        // the new VMs.
        cmsg.setSession(chunk.msg.getSession());

        // The trigger is handed in twice, as the completion's parent and as the flow trigger that
        // the completion advances; the chunk lets it see the cache row written below.
        TemplateCacheCreateCompletion created = new TemplateCacheCreateCompletion(this, trigger, new AsyncBackup[0], trigger, chunk);
        // The cache row is written from the clone result before the completion moves the flow on.
        MevocoManagerImpl.access$16(manager, cmsg, new ReturnValueCompletion<CloneVmInstanceResults>(trigger) {
            @Override
            public void success(CloneVmInstanceResults results) {
                // Only the first inventory is read, matching the one name requested; an empty
                // result list gives null, and then no cache row is written.
                CloneVmInstanceInventory inv = results.getInventories().isEmpty() ? null : results.getInventories().get(0);
                if (inv != null && inv.getError() == null) {
                    TemplatedVmInstanceCacheVO cache = new TemplatedVmInstanceCacheVO();
                    cache.setTemplatedVmInstanceUuid(templatedVmUuid);
                    cache.setCacheVmInstanceUuid(inv.getInventory().getUuid());
                    chunk.templatedCache = manager.dbf.persistAndRefresh(cache);
                }
                // Reached on every successful clone reply, with or without a written row, so the
                // completion alone decides how the flow continues.
                created.success(results);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                created.fail(errorCode);
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Both are needed: if the clone never succeeded, or no row was stored, rollback ends at
        // once without sending a destroy.
        if (!isTemplateCacheCreated || chunk.templatedCache == null) {
            trigger.rollback();
            return;
        }

        String cacheUuid = chunk.templatedCache.getCacheVmInstanceUuid();
        DestroyVmInstanceMsg dmsg = new DestroyVmInstanceMsg();
        dmsg.setVmInstanceUuid(cacheUuid);
        // The destroy goes to the vmInstance service responsible for the cache VM's uuid;
        // TemplateCacheDeleteCallBack continues the rollback from its reply.
        manager.bus.makeTargetServiceIdByResourceUuid(dmsg, "vmInstance", cacheUuid);
        manager.bus.send(dmsg, new TemplateCacheDeleteCallBack(this, trigger, new AsyncBackup[0], cacheUuid, chunk, trigger));
    }
}
