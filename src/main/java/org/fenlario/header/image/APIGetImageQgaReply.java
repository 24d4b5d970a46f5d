/*
 * Response of APIGetImageQgaMsg holding one flag; enable reads false until setEnable(true) is
 * called.
 */
package org.fenlario.header.image;

import org.fenlario.header.message.APIReply;

public class APIGetImageQgaReply extends APIReply {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
