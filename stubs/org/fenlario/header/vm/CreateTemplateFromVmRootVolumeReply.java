// Stand-in for the host's reply to writing a template of a VM's root volume to a backup storage:
// where the template was written and its format.
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class CreateTemplateFromVmRootVolumeReply extends MessageReply {
    private String installPath;
    private String format;

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
