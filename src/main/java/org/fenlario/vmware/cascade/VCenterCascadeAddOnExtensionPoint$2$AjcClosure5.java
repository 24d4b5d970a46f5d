/*
 * Around-advice closure that reads the instance, action, completion and join point from positions
 * zero to three of its saved state and runs handleDeletion_aroundBody4; it returns null because
 * that body is void.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeAddOnExtensionPoint$2$AjcClosure5 extends AroundClosure {
  public VCenterCascadeAddOnExtensionPoint$2$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    VCenterCascadeAddOnExtensionPoint$2.handleDeletion_aroundBody4((VCenterCascadeAddOnExtensionPoint$2) state[0], (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3/*thisJoinPoint*/]);
    return null;
  }
}
