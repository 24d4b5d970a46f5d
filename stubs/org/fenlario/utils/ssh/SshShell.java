// Stand-in for the host's SshShell: runs one command on another machine over SSH, connecting for it.
package org.fenlario.utils.ssh;

import com.jcraft.jsch.Session;

/**
 * Each runCommand opens and closes its own session; any exception comes back as a result marked
 * SSH failure with return code -1.
 */
public class SshShell {
    private String hostname;
    private String username;
    private String password;
    private int port = 22;
    private boolean withSudo;
    private int timeout = 60;

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setWithSudo(boolean withSudo) {
        this.withSudo = withSudo;
    }

    public SshResult runCommand(String cmd) {
        String command = withSudo && !"root".equals(username) ? String.format("sudo -n bash -c '%s'", cmd.replace("'", "'\\''")) : cmd;
        Session session = null;
        try {
            session = SshExec.connect(hostname, port, username, password, timeout);
            return SshExec.exec(session, command, timeout);
        } catch (Exception e) {
            SshResult ret = new SshResult();
            ret.setCommandToExecute(command);
            ret.setSshFailure(true);
            ret.setReturnCode(-1);
            ret.setExitErrorMessage(e.getMessage());
            return ret;
        } finally {
            if (session != null) {
                session.disconnect();
            }
        }
    }
}
