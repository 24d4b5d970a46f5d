/*
 * allTo = "pathInfos" makes the list of access paths the whole REST body. The list is raw, so its
 * element type is not declared here.
 */
package org.fenlario.header.volume.block;

import java.util.List;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "pathInfos")
public class APIGetAccessPathReply extends APIReply {
    private List pathInfos;

    public List getPathInfos() {
        return pathInfos;
    }

    public void setPathInfos(List pathInfos) {
        this.pathInfos = pathInfos;
    }
}
