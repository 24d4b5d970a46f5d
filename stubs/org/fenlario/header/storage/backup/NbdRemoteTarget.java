// Stand-in for the host's NBD remote target: an export URL of the form nbd://host:port/name, read
// back as a target URI with or without its host.
package org.fenlario.header.storage.backup;

import java.net.URI;

public class NbdRemoteTarget {
    private final String exportName;
    private final int port;
    private final String host;

    public NbdRemoteTarget(String url) {
        URI uri = URI.create(url);
        this.host = uri.getHost();
        this.port = uri.getPort();
        String path = uri.getPath();
        this.exportName = path == null ? "" : path.replaceFirst("^/", "");
    }

    /** nbd://:port/name, without a host */
    public String getTargetUri() {
        return String.format("nbd://:%d/%s", port, exportName);
    }

    /** nbd://hostName:port/name */
    public String getTargetUri(String hostName) {
        return String.format("nbd://%s:%d/%s", hostName, port, exportName);
    }

    public String getHost() {
        return host;
    }
}
