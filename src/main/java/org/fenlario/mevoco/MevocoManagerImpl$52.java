/*
 * Turns the outcome of cloning a VM into a templated VM into a reply on the message bus. success
 * and fail first run SetThreadContextAspect's before advice, then pass themselves and their
 * argument to AsyncBackupAspect's around advice; the static success_aroundBody2 and
 * fail_aroundBody6 add a CompletionSingleCallAspect around layer, and success_aroundBody0 and
 * fail_aroundBody4 hold the real work. Both real bodies finish by publishing the event captured at
 * construction, with either an error or the new templated VM inventory.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICreateTemplatedVmInstanceFromVmInstanceEvent;
import org.fenlario.header.vm.APICreateTemplatedVmInstanceFromVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.TemplatedVmInstanceInventory;
import org.fenlario.header.vm.TemplatedVmInstanceVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class MevocoManagerImpl$52 extends ReturnValueCompletion<CloneVmInstanceResults> {
	/**
	 * Enclosing manager; gives access to the message bus and the database facade.
	 */
	final MevocoManagerImpl outer;
	private final APICreateTemplatedVmInstanceFromVmInstanceEvent event;
	private final APICreateTemplatedVmInstanceFromVmInstanceMsg msg;

	MevocoManagerImpl$52(MevocoManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups,
			APICreateTemplatedVmInstanceFromVmInstanceEvent event, APICreateTemplatedVmInstanceFromVmInstanceMsg msg) {
		super(backup, backups);
		this.outer = outer;
		this.event = event;
		this.msg = msg;
		// Runs HasThreadContextAspect's after advice on this completion once its fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void success(CloneVmInstanceResults res) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // the actual body runs through the woven around-advice chain
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is the completion and slot 1 the clone results; the closure reads its arguments
        // by these positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = res;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MevocoManagerImpl$52$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MevocoManagerImpl$52$AjcClosure7(args));
    }

    static final void success_aroundBody0(MevocoManagerImpl$52 self, CloneVmInstanceResults res) {

        // Only the first inventory is used, so the results must hold at least one entry or get(0)
        // throws.
        CloneVmInstanceInventory inv = res.getInventories().get(0);
        // A per-clone error arrives inside a successful call; the reply then carries that error
        // and nothing is persisted or renamed.
        if (inv.getError() != null) {
            self.event.setError(inv.getError());
            self.outer.bus.publish(self.event);
            return;
        }

        // The templated VM record reuses the clone's uuid, tying it to the VM that was just
        // created.
        TemplatedVmInstanceVO vo = new TemplatedVmInstanceVO();
        vo.setUuid(inv.getInventory().getUuid());
        TemplatedVmInstanceInventory.valueOf(vo);
        self.outer.dbf.persist(vo);
        // Renames the VM row whose uuid matches the clone to the name requested in the message;
        // this runs after the new record is persisted.
        SQL.New(VmInstanceVO.class).eq(ResourceVO_.uuid, inv.getInventory().getUuid()).set(VmInstanceAO_.name, self.msg.getName()).update();

        // The reply carries an inventory built from the persisted record.
        self.event.setTemplatedVmInstanceInventory(TemplatedVmInstanceInventory.valueOf(vo));
        self.outer.bus.publish(self.event);
    }

    /**
     * Adds CompletionSingleCallAspect's around advice, with the same completion-then-result
     * argument order, before the real success body.
     */
    static final void success_aroundBody2(MevocoManagerImpl$52 self, CloneVmInstanceResults res) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = res;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MevocoManagerImpl$52$AjcClosure1(args));
    }

    /**
     * A failed clone only records the error on the event and replies; no database changes are
     * made.
     */
    static final void fail_aroundBody4(MevocoManagerImpl$52 self, ErrorCode errCode) {
        self.event.setError(errCode);
        self.outer.bus.publish(self.event);
    }

    /**
     * Failure counterpart of success_aroundBody2, wrapping the error path in
     * CompletionSingleCallAspect's around advice.
     */
    static final void fail_aroundBody6(MevocoManagerImpl$52 self, ErrorCode errCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MevocoManagerImpl$52$AjcClosure5(args));
    }
}
