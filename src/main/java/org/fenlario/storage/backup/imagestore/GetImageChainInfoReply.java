/*
 * Reply to GetImageChainInfoMsg carrying the image's chain as a list of strings.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class GetImageChainInfoReply extends MessageReply {
    private List<String> chain;

    public List<String> getChain() {
        return chain;
    }

    public void setChain(List<String> chain) {
        this.chain = chain;
    }
}
