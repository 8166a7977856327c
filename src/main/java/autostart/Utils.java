/*
 * Runs a shell command as root with a time limit. A su process is started in the requested
 * context, and the environment exports, the command and an exit are written to its input. Its
 * output is drained on a background thread while the caller's thread waits for the exit code. Each
 * call owns its own process, so nothing is shared between calls.
 */
package autostart;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import roottools.execution.Shell;

/**
 * Runs commands in a root shell.
 */
public class Utils {

    /**
     * Runs the command through su in the given context, after exporting each pre-command
     * (NAME=value). True when it exits with 0 within timeoutMs; a command still running then is
     * killed and gives false. Throws ShellFailedException when no root shell can be used.
     */
    public static boolean executeCommand(String command, String[] preCommands, int timeoutMs,
                                         Shell.ShellContext context) throws ShellFailedException {
        Process process;
        try {
            // Stderr is merged into stdout so the single drain thread empties both pipes.
            process = new ProcessBuilder("su", "--context", context.getValue())
                    .redirectErrorStream(true)
                    .start();
        } catch (IOException e) {
            throw new ShellFailedException(e);
        }
        try {
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            if (preCommands != null) {
                for (String preCommand : preCommands) {
                    os.writeBytes("export " + preCommand + "\n");
                }
            }
            os.writeBytes(command + "\n");
            // The explicit exit ends the shell right after the command instead of leaving it
            // waiting for more input.
            os.writeBytes("exit\n");
            os.flush();
            os.close();

            // The output is drained on another thread so the command never blocks on a full
            // pipe while the timeout runs here.
            final InputStream in = process.getInputStream();
            Thread drain = new Thread() {
                @Override
                public void run() {
                    byte[] buffer = new byte[1024];
                    try {
                        while (in.read(buffer) != -1) {
                        }
                    } catch (IOException ignored) {
                    }
                }
            };
            // A daemon drain thread cannot keep the JVM alive if the shell's output stays open
            // past the timeout.
            drain.setDaemon(true);
            drain.start();

            if (!process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
                process.destroy();
                return false;
            }
            return process.exitValue() == 0;
        } catch (IOException e) {
            throw new ShellFailedException(e);
        } catch (InterruptedException e) {
            // An interrupt during the wait kills the shell and counts as failure rather than an
            // exception.
            process.destroy();
            return false;
        }
    }

    public static class ShellFailedException extends Exception {
        public ShellFailedException(Throwable cause) {
            super(cause);
        }
    }
}
