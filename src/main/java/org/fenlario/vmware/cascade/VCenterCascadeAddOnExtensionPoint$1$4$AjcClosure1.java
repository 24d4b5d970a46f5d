/*
 * An AspectJ around closure that lets the transaction advice run
 * VCenterCascadeAddOnExtensionPoint$1$4's query body and hands the advice that body's VM list.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCascadeAddOnExtensionPoint$1$4$AjcClosure1 extends AroundClosure {
  public VCenterCascadeAddOnExtensionPoint$1$4$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The target callable comes from slot 0 of the proceed arguments, not from the stored state.
    return VCenterCascadeAddOnExtensionPoint$1$4.call_aroundBody0((VCenterCascadeAddOnExtensionPoint$1$4) args[0]);
  }
}
