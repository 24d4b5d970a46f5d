/*
 * An AspectJ around closure that runs the original handleDeletionCleanup body of
 * VCenterCascadeAddOnExtensionPoint$1. It unpacks the target, action, completion and join point
 * from state slots 0 to 3.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeAddOnExtensionPoint$1$AjcClosure3 extends AroundClosure {
  public VCenterCascadeAddOnExtensionPoint$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    VCenterCascadeAddOnExtensionPoint$1.handleDeletionCleanup_aroundBody2((VCenterCascadeAddOnExtensionPoint$1)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
    // The advice always gets null back.
    return null;
  }
}
