/*
 * Closure an around advice calls to run MevocoManagerImpl.access$16_aroundBody142 with a
 * CloneVmInstanceMsg and a ReturnValueCompletion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.CloneVmInstanceMsg;

        public class MevocoManagerImpl$AjcClosure143 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure143(Object[] args) {
                        super(args);
                      }

            /**
             * Only the captured state is read: manager, message, completion and join point in
             * slots 0 to 3; run returns null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.access$16_aroundBody142(((MevocoManagerImpl)state[0]),((CloneVmInstanceMsg)state[1]),((ReturnValueCompletion)state[2]),((JoinPoint)state[3]));
                        return null;
                    }
          }
