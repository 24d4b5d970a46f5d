/*
 * Completion that reports the result of the backend VIP QoS sync back to the workflow. Both
 * success and fail first run the thread-context before advice, then nest two around advices, async
 * backup outermost and single-call inside, through the numbered closures. The innermost bodies
 * reach trigger.next() or trigger.fail(code) only if each advice proceeds. The constructor stores
 * the owning batch and the trigger, then runs the thread-context after advice.
 */
package org.fenlario.network.service.vip.vyos;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VyosVipQosSyncFlow$1$1 extends Completion {
  final VyosVipQosSyncFlow$1 outer;
  
	public void success() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    final VyosVipQosSyncFlow$1$1 self = this;
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(self, new VyosVipQosSyncFlow$1$1$AjcClosure3(new Object[]{self}));
  }

	static final void success_aroundBody2(VyosVipQosSyncFlow$1$1 self) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VyosVipQosSyncFlow$1$1$AjcClosure1(new Object[]{self}));
  }

	static final void success_aroundBody0(VyosVipQosSyncFlow$1$1 self) {
    self.trigger.next();
  }

	public void fail(ErrorCode errorCode) {
    final ErrorCode code = errorCode;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    final VyosVipQosSyncFlow$1$1 self = this;
    // The self and code pair becomes the closure's state, so index 1 later supplies the ErrorCode
    // to the innermost body.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(self, new VyosVipQosSyncFlow$1$1$AjcClosure7(new Object[]{self, code}));
  }

	static final void fail_aroundBody6(VyosVipQosSyncFlow$1$1 self, ErrorCode errorCode) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VyosVipQosSyncFlow$1$1$AjcClosure5(new Object[]{self, errorCode}));
  }

	static final void fail_aroundBody4(VyosVipQosSyncFlow$1$1 self, ErrorCode errorCode) {
    self.trigger.fail(errorCode);
  }

	VyosVipQosSyncFlow$1$1(final VyosVipQosSyncFlow$1 outer, final AsyncBackup backup, final AsyncBackup[] backups,
                                FlowTrigger trigger) {
    super(backup, backups);
    this.outer = outer;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }


	/**
	 * Trigger of the enclosing workflow; it is reached only through the static body methods, which
	 * receive the instance explicitly.
	 */
	private final FlowTrigger trigger;
}
