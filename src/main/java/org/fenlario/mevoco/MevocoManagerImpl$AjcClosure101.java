/*
 * Closure an around advice runs to execute the APISetNicQosMsg handler body,
 * MevocoManagerImpl.handle_aroundBody100.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetNicQosMsg;

        public class MevocoManagerImpl$AjcClosure101 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure101(Object[] args) {
                        super(args);
                      }

            /**
             * Reads only the captured state, with manager, message and join point in slots 0 to 2;
             * slots in another order fail the casts.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody100(((MevocoManagerImpl)state[0]),((APISetNicQosMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
