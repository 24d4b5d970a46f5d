/*
 * Completion for the volume QoS loop: once every volume step has ended, it turns the gathered
 * errors into a single next or fail on the flow's trigger. The constructor keeps the owning flow,
 * an error list and the trigger, then runs HasThreadContextAspect's after advice on the new
 * object. done goes through AsyncBackupAspect's around advice to done_aroundBody0, which reads
 * only the list it is passed and not the stored errList.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$14$3$2 extends WhileDoneCompletion {
  final MevocoVmInstanceBase$14$3 flow;

  private final ErrorCodeList errList;

  /**
   * Trigger of the volume QoS flow; the body calls exactly one of next or fail on it.
   */
  private final FlowTrigger trigger;

  MevocoVmInstanceBase$14$3$2(MevocoVmInstanceBase$14$3 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncContextArr, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
    super(asyncBackup, asyncContextArr);
    this.flow = flow;
    this.errList = errorCodeList;
    this.trigger = flowTrigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void done(final ErrorCodeList errorCodeList) {
    // the body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVmInstanceBase$14$3$2$AjcClosure1(new Object[] { this, errorCodeList }));
  }
  
  static final void done_aroundBody0(final MevocoVmInstanceBase$14$3$2 self, final ErrorCodeList errorCodeList) {
    // Only the first error the volumes added fails the flow. An empty list moves on to the next flow.
    if (errorCodeList.getCauses().isEmpty()) {
      self.trigger.next();
    }
    else {
      self.trigger.fail((ErrorCode)errorCodeList.getCauses().get(0));
    }
  }
}
