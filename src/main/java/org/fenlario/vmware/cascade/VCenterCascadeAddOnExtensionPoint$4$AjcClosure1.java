/*
 * An AspectJ around-closure that ignores its run arguments, unpacks its captured state array and
 * calls asyncCascadeBody, always returning null.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeAddOnExtensionPoint$4$AjcClosure1
  extends AroundClosure
{
  public VCenterCascadeAddOnExtensionPoint$4$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The state must hold the extension, action, completion and join point at indexes 0 to 3, or
    // this cast or index fails at runtime.
    VCenterCascadeAddOnExtensionPoint$4.asyncCascadeBody((VCenterCascadeAddOnExtensionPoint$4)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
    
    return null;
  }
}
