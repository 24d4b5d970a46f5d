/*
 * Write API message, sent as a PUT to /images/{uuid}/qga with its body under "params", that
 * carries an image uuid and the wanted flag and declares APISetImageQgaEvent as its response.
 */
package org.fenlario.header.image;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Turns the QEMU guest agent injection of an image on or off.
 */
@Action(category = "image")
@RestRequest(
        path = "/images/{uuid}/qga",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APISetImageQgaEvent.class
)
public class APISetImageQgaMsg extends APIMessage {
    /**
     * Declared as an ImageVO uuid with checkAccount set, the same way as in APIGetImageQgaMsg.
     */
    @APIParam(resourceType = ImageVO.class, checkAccount = true)
    private String uuid;
    /**
     * A primitive boolean, so it reads false if it is never set.
     */
    private boolean enable;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
