// Stand-in for the host's CloudBusListCallBack: receives the replies of a list of messages, in the
// order of the messages.
package org.fenlario.core.cloudbus;

import java.util.List;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

public abstract class CloudBusListCallBack extends AbstractCompletion {
    public CloudBusListCallBack(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void run(List<MessageReply> replies);
}
