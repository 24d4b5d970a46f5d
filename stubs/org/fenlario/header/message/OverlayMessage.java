// Stand-in for the host's OverlayMessage: wraps another message so that a service forwards it after
// its own checks.
package org.fenlario.header.message;

public class OverlayMessage extends NeedReplyMessage {
    private NeedReplyMessage message;

    public NeedReplyMessage getMessage() {
        return message;
    }

    public void setMessage(NeedReplyMessage message) {
        this.message = message;
    }
}
