/*
 * Closure an around advice runs to execute MevocoManagerImpl.handle_aroundBody132, the
 * APIGetFactoryModeStateMsg handler body.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.managementnode.APIGetFactoryModeStateMsg;

        public class MevocoManagerImpl$AjcClosure133 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure133(Object[] args) {
                        super(args);
                      }

            /**
             * Manager, message and join point come from the captured state in slots 0 to 2; args
             * plays no part.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody132(((MevocoManagerImpl)state[0]),((APIGetFactoryModeStateMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
