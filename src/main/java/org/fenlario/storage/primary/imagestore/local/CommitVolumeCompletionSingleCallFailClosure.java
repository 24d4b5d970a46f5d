/*
 * An around-closure for the inner single-call failure advice. Its run method casts args[0] to the
 * completion, reads the error code from captured state[1], and calls invokeFail, which hands the
 * error to the caller.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitVolumeCompletionSingleCallFailClosure extends AroundClosure {
  public CommitVolumeCompletionSingleCallFailClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    CommitVolumeCompletion.invokeFail((org.fenlario.storage.primary.imagestore.local.CommitVolumeCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
    return null;
  }
}
