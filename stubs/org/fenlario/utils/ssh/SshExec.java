// Part of the stand-in for the host's SSH helpers: runs one command on another machine over SSH
// (JSch), with password login.
package org.fenlario.utils.ssh;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

final class SshExec {
    private SshExec() {
    }

    static Session connect(String hostname, int port, String username, String password, int timeoutSec) throws Exception {
        Session session = new JSch().getSession(username, hostname, port);
        session.setPassword(password);
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect(timeoutSec * 1000);
        return session;
    }

    static SshResult exec(Session session, String command, int timeoutSec) {
        SshResult ret = new SshResult();
        ret.setCommandToExecute(command);
        ChannelExec ch = null;
        try {
            ch = (ChannelExec) session.openChannel("exec");
            ch.setCommand(command);
            ch.setInputStream(null);
            ByteArrayOutputStream err = new ByteArrayOutputStream();
            ch.setErrStream(err);
            InputStream in = ch.getInputStream();
            ch.connect(timeoutSec * 1000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            long deadline = System.currentTimeMillis() + timeoutSec * 1000L;
            byte[] buf = new byte[8192];
            while (true) {
                while (in.available() > 0) {
                    int n = in.read(buf);
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                }
                if (ch.isClosed() && in.available() <= 0) {
                    break;
                }
                if (System.currentTimeMillis() > deadline) {
                    ret.setSshFailure(true);
                    ret.setExitErrorMessage(String.format("command timed out after %s seconds", timeoutSec));
                    return ret;
                }
                Thread.sleep(50);
            }
            ret.setReturnCode(ch.getExitStatus());
            ret.setStdout(out.toString(StandardCharsets.UTF_8));
            ret.setStderr(err.toString(StandardCharsets.UTF_8));
            if (ret.getReturnCode() != 0) {
                ret.setExitErrorMessage(ret.getStderr());
            }
        } catch (Exception e) {
            ret.setSshFailure(true);
            ret.setReturnCode(-1);
            ret.setExitErrorMessage(e.getMessage());
        } finally {
            if (ch != null) {
                ch.disconnect();
            }
        }
        return ret;
    }
}
