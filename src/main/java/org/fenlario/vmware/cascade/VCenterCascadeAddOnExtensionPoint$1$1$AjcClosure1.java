/*
 * An AspectJ around closure that runs the original body of VCenterCascadeAddOnExtensionPoint$1$1
 * when advice proceeds. It takes the target object from the proceed arguments and the reply list
 * from its stored state.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VCenterCascadeAddOnExtensionPoint$1$1$AjcClosure1 extends AroundClosure {
  public VCenterCascadeAddOnExtensionPoint$1$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    VCenterCascadeAddOnExtensionPoint$1$1.run_aroundBody0((VCenterCascadeAddOnExtensionPoint$1$1) args[0], (List<MessageReply>) state[1]);
    // Whatever the wrapped body does, the advice always receives null.
    return null;
  }
}
