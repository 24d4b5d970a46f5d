/*
 * Closure an around advice calls to run handle_aroundBody104, the MevocoManagerImpl body that
 * handles APIResizeRootVolumeMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIResizeRootVolumeMsg;

        public class MevocoManagerImpl$AjcClosure105 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure105(Object[] args) {
                        super(args);
                      }

            /**
             * Casts state slots 0 to 2 to manager, message and join point, so the state array must
             * be built in that order.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody104(((MevocoManagerImpl)state[0]),((APIResizeRootVolumeMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
