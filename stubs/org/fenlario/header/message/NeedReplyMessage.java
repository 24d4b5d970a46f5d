// Stand-in for the host's NeedReplyMessage: a message whose sender waits for a MessageReply, within
// its timeout (milliseconds; -1 means the bus default).
package org.fenlario.header.message;

public abstract class NeedReplyMessage extends Message {
    protected long timeout = -1;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
