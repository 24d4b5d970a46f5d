/*
 * Reply to ExportImageNbdChainMsg, carrying where the export is served (hostname and port), a
 * session id and the export names. The sessionId is the kind of value CleanupImageNbdChainMsg
 * sends to the agent's cleanup path.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class ExportImageNbdChainReply extends MessageReply {
    private String hostname;

    private String sessionId;
    private int port;
    private List<String> exportNames;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public List<String> getExportNames() {
        return exportNames;
    }

    public void setExportNames(List<String> exportNames) {
        this.exportNames = exportNames;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
