/*
 * An AspectJ around closure that runs the original asyncCascade body of
 * VCenterCascadeAddOnExtensionPoint$1. When advice proceeds, it passes along the target, action,
 * completion and join point kept in slots 0 to 3 of its state.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeAddOnExtensionPoint$1$AjcClosure1 extends AroundClosure {
  public VCenterCascadeAddOnExtensionPoint$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    VCenterCascadeAddOnExtensionPoint$1.asyncCascade_aroundBody0((VCenterCascadeAddOnExtensionPoint$1)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
    // The advice always gets null back.
    return null;
  }
}
