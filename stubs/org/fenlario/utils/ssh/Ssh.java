// Stand-in for the host's Ssh: a connection to another machine over SSH that runs the commands
// given with command() when run() is called; reset() clears them, close() disconnects.
package org.fenlario.utils.ssh;

import java.util.ArrayList;
import java.util.List;

import com.jcraft.jsch.Session;

public class Ssh {
    private String hostname;
    private String username;
    private String password;
    private int port = 22;
    private int timeout = 60;
    private final List<String> commands = new ArrayList<>();
    private Session session;

    public Ssh setHostname(String hostname) {
        this.hostname = hostname;
        return this;
    }

    public Ssh setUsername(String username) {
        this.username = username;
        return this;
    }

    public Ssh setPassword(String password) {
        this.password = password;
        return this;
    }

    public Ssh setPort(int port) {
        this.port = port;
        return this;
    }

    public Ssh setTimeout(int timeoutSec) {
        this.timeout = timeoutSec;
        return this;
    }

    public Ssh command(String cmd) {
        commands.add(cmd);
        return this;
    }

    public void reset() {
        commands.clear();
    }

    /** Runs the commands given so far as one script; the result is that of the script. */
    public SshResult run() {
        String script = String.join("\n", commands);
        try {
            if (session == null || !session.isConnected()) {
                session = SshExec.connect(hostname, port, username, password, timeout);
            }
        } catch (Exception e) {
            SshResult ret = new SshResult();
            ret.setCommandToExecute(script);
            ret.setSshFailure(true);
            ret.setReturnCode(-1);
            ret.setExitErrorMessage(e.getMessage());
            return ret;
        }
        return SshExec.exec(session, script, timeout);
    }

    public void close() {
        if (session != null) {
            session.disconnect();
            session = null;
        }
    }
}
