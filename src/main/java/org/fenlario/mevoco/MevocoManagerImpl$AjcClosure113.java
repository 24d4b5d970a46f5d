/*
 * Closure an around advice runs to execute MevocoManagerImpl.handle_aroundBody112 for an
 * APIGetNicQosMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetNicQosMsg;

        public class MevocoManagerImpl$AjcClosure113 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure113(Object[] args) {
                        super(args);
                      }

            /**
             * Runs the body with manager, message and join point from state slots 0 to 2, then
             * returns null whatever the body did.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody112(((MevocoManagerImpl)state[0]),((APIGetNicQosMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
