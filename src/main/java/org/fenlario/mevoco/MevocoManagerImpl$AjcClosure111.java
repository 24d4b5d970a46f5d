/*
 * Closure by which an around advice reaches MevocoManagerImpl.handle_aroundBody110, the
 * APIValidateVolumeSnapshotChainMsg handler body.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIValidateVolumeSnapshotChainMsg;

        public class MevocoManagerImpl$AjcClosure111 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure111(Object[] args) {
                        super(args);
                      }

            /**
             * Uses only the captured state, whose slots 0, 1 and 2 must hold the manager, the
             * message and the join point.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody110(((MevocoManagerImpl)state[0]),((APIValidateVolumeSnapshotChainMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
