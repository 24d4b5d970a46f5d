/*
 * An around-closure for the outer success advice on CreateTemplateCompletion. Its run method casts
 * args[0] to the completion, reads the create-template reply from state[1], and calls
 * invokeSuccessSingleCall to apply the single-call advice.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateTemplateCompletionSuccessClosure extends AroundClosure {
  public CreateTemplateCompletionSuccessClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    CreateTemplateCompletion.invokeSuccessSingleCall((org.fenlario.storage.primary.imagestore.local.CreateTemplateCompletion)args[0], (org.fenlario.storage.primary.local.LocalStorageKvmBackend.CreateTemplateFromVolumeRsp)state[1]);
    return null;
  }
}
