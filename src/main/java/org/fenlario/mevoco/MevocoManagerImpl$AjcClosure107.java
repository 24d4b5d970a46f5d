/*
 * Closure through which an around advice runs MevocoManagerImpl.handle_aroundBody106 for an
 * APIResizeDataVolumeMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIResizeDataVolumeMsg;

        public class MevocoManagerImpl$AjcClosure107 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure107(Object[] args) {
                        super(args);
                      }

            /**
             * Every value comes from the state captured at construction, not from args; the result
             * is always null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody106(((MevocoManagerImpl)state[0]),((APIResizeDataVolumeMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
