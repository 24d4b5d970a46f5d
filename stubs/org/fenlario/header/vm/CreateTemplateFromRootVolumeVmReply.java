// Stand-in for the host's reply of creating a template from a VM's root volume.
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class CreateTemplateFromRootVolumeVmReply extends MessageReply {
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
