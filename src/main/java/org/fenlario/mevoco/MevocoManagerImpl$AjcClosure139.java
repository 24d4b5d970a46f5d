/*
 * Closure an around advice runs to execute MevocoManagerImpl.access$12_aroundBody138 for an
 * APICreateMiniClusterMsg.
 */
package org.fenlario.mevoco;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

        public class MevocoManagerImpl$AjcClosure139 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure139(Object[] args) {
                        super(args);
                      }

            /**
             * Eight state slots: manager, two Strings, message, queue, ErrorCodeList,
             * WhileCompletion, join point; swapping the two Strings passes the casts, so their
             * order alone decides which is which.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.access$12_aroundBody138(((MevocoManagerImpl)state[0]),((String)state[1]),((String)state[2]),((APICreateMiniClusterMsg)state[3]),((ConcurrentLinkedQueue)state[4]),((ErrorCodeList)state[5]),((WhileCompletion)state[6]),((JoinPoint)state[7]));
                        return null;
                    }
          }
