/*
 * Named as the responseClass of APIIsOpensourceVersionMsg. opensource is false unless it is set,
 * because a boolean field defaults to false.
 */
package org.fenlario.header;

import org.fenlario.header.message.APIReply;

public class APIIsOpensourceVersionReply extends APIReply {
    private boolean opensource;

    public boolean isOpensource() {
        return opensource;
    }

    public void setOpensource(boolean opensource) {
        this.opensource = opensource;
    }
}
