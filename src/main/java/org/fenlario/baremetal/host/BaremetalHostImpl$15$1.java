/*
 * Completion that ties an asynchronous BaremetalHostImpl call back to its flow: on success it
 * calls next() on the trigger, and on failure it passes the ErrorCode to trigger.fail. Each public
 * method sets the thread context and then runs through two layers of around advice. The outer
 * AsyncBackupAspect layer uses closure 3 or 7, and the inner CompletionSingleCallAspect layer uses
 * closure 1 or 5. Only after both layers does the innermost body touch the trigger. This mirrors
 * the completion used by the $14 step, but it is created by the $15 step.
 */
package org.fenlario.baremetal.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BaremetalHostImpl$15$1 extends Completion
{
  final BaremetalHostImpl$15 flow;
  /**
   * Flow trigger resumed by the innermost bodies; the creating step also passes it as the
   * superclass's primary backup.
   */
  private final FlowTrigger trigger;

  BaremetalHostImpl$15$1(BaremetalHostImpl$15 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;

    // Runs once construction completes, registering this completion with HasThreadContextAspect.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  // the actual work runs in success_aroundBody0, reached through the async-backup and single-call aspects
  @Override
  public void success()
  {
    // The thread context must be in place before the advice chain starts, so that it holds when
    // trigger.next() finally runs.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BaremetalHostImpl$15$1$AjcClosure3(args));
  }

  // the actual work runs in fail_aroundBody4, reached through the async-backup and single-call aspects
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BaremetalHostImpl$15$1$AjcClosure7(args));
  }

  /**
   * Reached only through AjcClosure1 from inside the single-call advice; it advances the flow to
   * its next step.
   */
  static final void success_aroundBody0(BaremetalHostImpl$15$1 completion)
  {
    completion.trigger.next();
  }

  /**
   * Run by AjcClosure3 once the async-backup advice proceeds; it wraps success_aroundBody0 in the
   * single-call advice.
   */
  static final void success_aroundBody2(BaremetalHostImpl$15$1 completion)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = completion;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BaremetalHostImpl$15$1$AjcClosure1(args));
  }

  /**
   * Reached only through AjcClosure5; it fails the flow with the given error code.
   */
  static final void fail_aroundBody4(BaremetalHostImpl$15$1 completion, ErrorCode errorCode)
  {
    completion.trigger.fail(errorCode);
  }

  /**
   * Run by AjcClosure7; the error code is placed at args index 1, which is where AjcClosure5 reads
   * it from its state.
   */
  static final void fail_aroundBody6(BaremetalHostImpl$15$1 completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = completion;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BaremetalHostImpl$15$1$AjcClosure5(args));
  }
}
