package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;

/**
 * Holds one VM's hook script as a plain string, null until set.
 */
public class APIGetVmXmlHookScriptReply extends APIReply {
    private String hookScript;

    public String getHookScript() {
        return hookScript;
    }

    public void setHookScript(String hookScript) {
        this.hookScript = hookScript;
    }
}
