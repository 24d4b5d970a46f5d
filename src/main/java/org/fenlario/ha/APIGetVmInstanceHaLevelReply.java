package org.fenlario.ha;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * level is null when HA is disabled for the VM.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmInstanceHaLevelReply extends APIReply {
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
