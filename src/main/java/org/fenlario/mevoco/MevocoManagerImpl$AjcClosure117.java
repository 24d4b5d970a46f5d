/*
 * Closure an around advice calls to run MevocoManagerImpl.handle_aroundBody116, the body handling
 * APIChangeVmPasswordMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIChangeVmPasswordMsg;

        public class MevocoManagerImpl$AjcClosure117 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure117(Object[] args) {
                        super(args);
                      }

            /**
             * The state array built for this closure must list manager, message and join point in
             * slots 0 to 2, or these casts fail.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody116(((MevocoManagerImpl)state[0]),((APIChangeVmPasswordMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
