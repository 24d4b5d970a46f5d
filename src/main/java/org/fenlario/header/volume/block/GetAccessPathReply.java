/*
 * Reply that lists access paths in a raw List whose element type is not declared.
 */
package org.fenlario.header.volume.block;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetAccessPathReply extends MessageReply {
    private List infos;

    public List getInfos() {
        return infos;
    }

    public void setInfos(List infos) {
        this.infos = infos;
    }
}
