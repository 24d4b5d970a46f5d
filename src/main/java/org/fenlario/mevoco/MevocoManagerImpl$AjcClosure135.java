/*
 * Closure through which an around advice runs MevocoManagerImpl.handle_aroundBody134 for a
 * GetFactoryModeStateMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.managementnode.GetFactoryModeStateMsg;

        public class MevocoManagerImpl$AjcClosure135 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure135(Object[] args) {
                        super(args);
                      }

            /**
             * Reads the manager, message and join point from state slots 0 to 2 and returns null
             * once the body finishes.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody134(((MevocoManagerImpl)state[0]),((GetFactoryModeStateMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
