package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * The long job that adds the KVM hosts of a config file.
 */
public class AddKVMHostFromConfigFileMsg extends NeedReplyMessage implements AddHostFromConfigFileMessage {
    private String hostInfo;

    @Override
    public String getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(String hostInfo) {
        this.hostInfo = hostInfo;
    }
}
