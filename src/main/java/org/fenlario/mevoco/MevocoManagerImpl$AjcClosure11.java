/*
 * Closure an around advice calls to run MevocoManagerImpl.handle_aroundBody10 for an
 * APICreateBlockVolumeMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.block.APICreateBlockVolumeMsg;

        public class MevocoManagerImpl$AjcClosure11 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure11(Object[] args) {
                        super(args);
                      }

            /**
             * Reads the manager, message and join point from state slots 0 to 2 and ignores args;
             * returns null because nothing is handed back.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody10(((MevocoManagerImpl)state[0]),((APICreateBlockVolumeMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
