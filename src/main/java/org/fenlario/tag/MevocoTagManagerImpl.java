/*
 * Extends the base tag manager with an enum naming two accepted values, ImageVO and VmInstanceVO,
 * and a message handler that defers wholly to the parent.
 */
package org.fenlario.tag;

import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.header.message.Message;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class MevocoTagManagerImpl extends TagManagerImpl {
    private static final CLogger logger = Utils.getLogger(MevocoTagManagerImpl.class);

    enum allowOperate {
        ImageVO,
        VmInstanceVO;

        /**
         * The match is exact and case-sensitive on the constant name; a null argument returns
         * false.
         */
        static boolean contains(String operation) {
            for (allowOperate o : values()) {
                if (o.name().equals(operation)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
