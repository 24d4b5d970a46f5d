/*
 * Reply with the names of the interfaces found; this type keeps no link from each name back to the
 * IP it matched.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetHostNetworkInterfaceByIpReply extends MessageReply {
    private List<String> interfaceNames;

    public List<String> getInterfaceNames() {
        return interfaceNames;
    }

    public void setInterfaceNames(List<String> interfaceNames) {
        this.interfaceNames = interfaceNames;
    }
}
