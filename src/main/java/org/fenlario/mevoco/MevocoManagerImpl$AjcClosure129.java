/*
 * Closure through which an around advice runs MevocoManagerImpl.handle_aroundBody128 for an
 * APIUpdateFactoryModeStateMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.managementnode.APIUpdateFactoryModeStateMsg;

        public class MevocoManagerImpl$AjcClosure129 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure129(Object[] args) {
                        super(args);
                      }

            /**
             * Reads manager, message and join point from state slots 0, 1 and 2, leaving args
             * unused, and always returns null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody128(((MevocoManagerImpl)state[0]),((APIUpdateFactoryModeStateMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
