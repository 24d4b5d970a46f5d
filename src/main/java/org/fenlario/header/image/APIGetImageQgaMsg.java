/*
 * Read-only API message, reached by a GET on /images/{uuid}/qga, that names one image by uuid and
 * declares APIGetImageQgaReply as its response, which holds the flag.
 */
package org.fenlario.header.image;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Tells whether VMs made from the image get the QEMU guest agent injected.
 */
@Action(category = "image", names = {"read"})
@RestRequest(
        path = "/images/{uuid}/qga",
        method = HttpMethod.GET,
        responseClass = APIGetImageQgaReply.class
)
public class APIGetImageQgaMsg extends APISyncCallMessage {
    // Declared as the uuid of an ImageVO with checkAccount set; the {uuid} path segment bears the
    // same name as this field.
    @APIParam(resourceType = ImageVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
