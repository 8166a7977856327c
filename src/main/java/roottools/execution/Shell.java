/*
 * Each enum constant carries its context label as a fixed string, read back through getValue.
 */
package roottools.execution;

/**
 * Root shell settings.
 */
public class Shell {

    /**
     * SELinux context a root command runs in (su --context).
     */
    public enum ShellContext {
        UNTRUSTED_APP("u:r:untrusted_app:s0");

        private final String value;

        ShellContext(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
