// Stand-in for the host's ShellUtils: runs commands in a local bash.
package org.fenlario.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.utils.logging.CLogger;

public class ShellUtils {
    private static final CLogger logger = Utils.getLogger(ShellUtils.class);

    public static class ShellRunner {
        private String command;
        private boolean withSudo;
        private boolean suppressTraceLog;
        private boolean verbose = true;
        private String workDirectory;

        public void setWorkDirectory(String workDirectory) {
            this.workDirectory = workDirectory;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setWithSudo(boolean withSudo) {
            this.withSudo = withSudo;
        }

        public void setSuppressTraceLog(boolean suppressTraceLog) {
            this.suppressTraceLog = suppressTraceLog;
        }

        public void setVerbose(boolean verbose) {
            this.verbose = verbose;
        }

        public ShellResult run() {
            String cmd = withSudo && !"root".equals(System.getProperty("user.name")) ? "sudo " + command : command;
            ShellResult ret = new ShellResult();
            ret.setCommand(cmd);
            try {
                ProcessBuilder pb = new ProcessBuilder("/bin/bash", "-c", cmd);
                if (workDirectory != null) {
                    pb.directory(new java.io.File(workDirectory));
                }
                Process p = pb.start();
                p.getOutputStream().close();
                CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> read(p.getInputStream()));
                CompletableFuture<String> err = CompletableFuture.supplyAsync(() -> read(p.getErrorStream()));
                ret.setRetCode(p.waitFor());
                ret.setStdout(out.get());
                ret.setStderr(err.get());
            } catch (Exception e) {
                throw new CloudRuntimeException(String.format("unable to run the command[%s]", cmd), e);
            }
            if (verbose && !suppressTraceLog) {
                logger.debug(String.format("shell command[%s] returned %s", cmd, ret.getRetCode()));
            }
            return ret;
        }

        private static String read(InputStream in) {
            try (InputStream is = in) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                is.transferTo(bos);
                return bos.toString(StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                return "";
            }
        }
    }

    public static ShellResult runAndReturn(String cmd) {
        return runAndReturn(cmd, false);
    }

    public static ShellResult runAndReturn(String cmd, boolean withSudo) {
        ShellRunner runner = new ShellRunner();
        runner.setCommand(cmd);
        runner.setWithSudo(withSudo);
        return runner.run();
    }

    /** Runs the command and returns its stdout; a non-zero return code raises an exception. */
    public static String run(String cmd) {
        ShellResult ret = runAndReturn(cmd, false);
        ret.raiseExceptionIfFail();
        return ret.getStdout();
    }

    /** Runs the command in the given directory; a non-zero return code raises an exception. */
    public static String run(String cmd, String workDirectory, boolean withSudo) {
        ShellRunner runner = new ShellRunner();
        runner.setCommand(cmd);
        runner.setWorkDirectory(workDirectory);
        runner.setWithSudo(withSudo);
        ShellResult ret = runner.run();
        ret.raiseExceptionIfFail();
        return ret.getStdout();
    }
}
