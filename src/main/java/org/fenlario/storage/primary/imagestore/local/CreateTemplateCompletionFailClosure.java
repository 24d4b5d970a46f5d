/*
 * An around-closure for the outer failure advice on CreateTemplateCompletion. Its run method takes
 * the completion from args[0] and the error code from captured state[1], then calls
 * invokeFailSingleCall.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateTemplateCompletionFailClosure extends AroundClosure {
  public CreateTemplateCompletionFailClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    CreateTemplateCompletion.invokeFailSingleCall((org.fenlario.storage.primary.imagestore.local.CreateTemplateCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
    return null;
  }
}
