/*
 * AspectJ around-closure: when the advice proceeds, run calls success_aroundBody0 on the
 * completion held in args[0], which moves the flow trigger to its next step.
 */
package org.fenlario.network.service.vip.vyos;

import org.aspectj.runtime.internal.AroundClosure;

public class VyosVipQosSyncFlow$1$1$AjcClosure1 extends AroundClosure {
  public VyosVipQosSyncFlow$1$1$AjcClosure1(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    VyosVipQosSyncFlow$1$1.success_aroundBody0((VyosVipQosSyncFlow$1$1)args[0]);
    return null;
  }
}
