/*
 * An around-closure for the inner single-call failure advice. Its run method casts args[0] to the
 * completion, reads the error code from state[1], and calls invokeFail so the caller's completion
 * fails.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateTemplateCompletionSingleCallFailClosure extends AroundClosure {
  public CreateTemplateCompletionSingleCallFailClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    CreateTemplateCompletion.invokeFail((org.fenlario.storage.primary.imagestore.local.CreateTemplateCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
    return null;
  }
}
