// Stand-in for the host's reply of creating a template from a data volume.
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class CreateDataVolumeTemplateFromDataVolumeReply extends MessageReply {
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
