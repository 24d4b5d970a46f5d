/*
 * Closure that lets an around advice run MevocoManagerImpl.handle_aroundBody122 for an
 * APICreateTemplatedVmInstanceFromVmInstanceMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APICreateTemplatedVmInstanceFromVmInstanceMsg;

        public class MevocoManagerImpl$AjcClosure123 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure123(Object[] args) {
                        super(args);
                      }

            /**
             * Takes manager, message and join point from state slots 0 to 2, in that fixed order,
             * and returns null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody122(((MevocoManagerImpl)state[0]),((APICreateTemplatedVmInstanceFromVmInstanceMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
