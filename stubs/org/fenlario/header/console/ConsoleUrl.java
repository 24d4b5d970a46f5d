// Stand-in for the host's address of a VM console.
package org.fenlario.header.console;

public class ConsoleUrl {
    private java.net.URI uri;
    private String version;
    private boolean needConsoleProxy;

    public java.net.URI getUri() {
        return uri;
    }

    public void setUri(java.net.URI uri) {
        this.uri = uri;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNeedConsoleProxy() {
        return needConsoleProxy;
    }

    public void setNeedConsoleProxy(boolean needConsoleProxy) {
        this.needConsoleProxy = needConsoleProxy;
    }

    public ConsoleUrl() {
        needConsoleProxy = true;
    }
}
