/*
 * AspectJ around-advice closure that calls ESXHost$16.handle_aroundBody0, passing the target from
 * args[0], the ErrorCode from state[1] and the Map from state[2].
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$16$AjcClosure1 extends AroundClosure {
  public ESXHost$16$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ESXHost$16.handle_aroundBody0((ESXHost$16)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
