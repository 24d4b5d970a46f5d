/*
 * Completion for the clone request sent by the create-vm-from-templated-cache step. On success it
 * stores a TemplatedVmInstanceRefVO row for each clone that came back without error, linking that
 * clone to the templated VM named in the API message. It then copies the clone results into the
 * shared chunk and advances the flow. On failure it fails the flow trigger with the clone error.
 * Both success and fail first set the thread context and then hand their bodies to
 * AsyncBackupAspect around-advice, while the aroundBody2 and aroundBody6 methods hand theirs to
 * CompletionSingleCallAspect.
 */
package org.fenlario.mevoco;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.TemplatedVmInstanceRefVO;

class MevocoManagerImpl$54$1 extends ReturnValueCompletion<CloneVmInstanceResults> {
    /**
     * Enclosing flow step; its impl field gives access to the database facade used to persist the
     * reference rows.
     */
    final MevocoManagerImpl$54 flow;
    private final FlowTrigger trigger;
    /**
     * Per-request state shared with the later add-volume step, which reads the results written
     * here.
     */
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    private final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;

    MevocoManagerImpl$54$1(MevocoManagerImpl$54 flow, AsyncBackup backup, AsyncBackup[] backups,
            APICreateVmInstanceFromTemplatedVmInstanceMsg msg,
            MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.chunk = chunk;
        this.trigger = trigger;
        // Registers the new completion with the thread-context aspect once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CloneVmInstanceResults results) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MevocoManagerImpl$54$1$AjcClosure3(new Object[]{this, results}));
    }

    // records every successfully cloned VM as created from the templated VM
    static final void success_aroundBody0(MevocoManagerImpl$54$1 self, CloneVmInstanceResults res) {
        List<TemplatedVmInstanceRefVO> refs = new ArrayList<>();
        // Only clones without error get a reference row, so a failed clone leaves nothing in the
        // database for the templated VM.
        for (CloneVmInstanceInventory inv : res.getInventoriesWithoutError()) {
            TemplatedVmInstanceRefVO ref = new TemplatedVmInstanceRefVO();
            // The templated VM uuid comes from the same request for every row; only the VM uuid
            // changes from one clone to the next.
            ref.setTemplatedVmInstanceUuid(self.msg.getTemplatedVmInstanceUuid());
            ref.setVmInstanceUuid(inv.getInventory().getUuid());
            // Rows are persisted one at a time inside the loop rather than in a single batch after
            // it.
            self.flow.impl.dbf.persistAndRefresh(ref);
            refs.add(ref);
        }
        // This stores getInventories, which still includes failed clones, while the add-volume
        // step later asks these results for only the error-free ones.
        self.chunk.results.setInventories(res.getInventories());
        self.chunk.results.setNumberOfClonedVm(res.getNumberOfClonedVm());
        // Advances only after chunk.results is filled in, because the next step reads its VM list
        // from it.
        self.trigger.next();
    }

    static final void success_aroundBody2(MevocoManagerImpl$54$1 self, CloneVmInstanceResults results) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MevocoManagerImpl$54$1$AjcClosure1(new Object[]{self, results}));
    }

    @Override
    public void fail(ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MevocoManagerImpl$54$1$AjcClosure7(new Object[]{this, errCode}));
    }

    static final void fail_aroundBody4(MevocoManagerImpl$54$1 self, ErrorCode errCode) {
        // The clone error is passed to the flow unchanged.
        self.trigger.fail(errCode);
    }

    static final void fail_aroundBody6(MevocoManagerImpl$54$1 self, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MevocoManagerImpl$54$1$AjcClosure5(new Object[]{self, code}));
    }
}
