/*
 * Runs the body of the reply callback of VCenterCascadeAddOnExtensionPoint$2$1 when
 * AsyncBackupAspect's around advice goes on, passing args[0] as the callback and state[1] as the
 * replies.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCascadeAddOnExtensionPoint$2$1$AjcClosure1 extends AroundClosure {
  public VCenterCascadeAddOnExtensionPoint$2$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    VCenterCascadeAddOnExtensionPoint$2$1.run_aroundBody0((VCenterCascadeAddOnExtensionPoint$2$1) args[0], (List) state[1/*replies*/]);
    return null;
  }
}
