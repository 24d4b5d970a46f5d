/*
 * An around-closure for the inner single-call success advice. Its run method takes the completion
 * from args[0] and the reply from captured state[1], then calls invokeSuccess, which passes the
 * temporary template path on.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateTemplateCompletionSingleCallSuccessClosure extends AroundClosure {
  public CreateTemplateCompletionSingleCallSuccessClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    CreateTemplateCompletion.invokeSuccess((org.fenlario.storage.primary.imagestore.local.CreateTemplateCompletion)args[0], (org.fenlario.storage.primary.local.LocalStorageKvmBackend.CreateTemplateFromVolumeRsp)state[1]);
    return null;
  }
}
