package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The libvirt XML of a VM, base64 encoded, and whether it is user-defined.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmXmlReply extends APIReply {
    private String xml;
    private boolean userDefined;

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }
}
