/*
 * Prints log lines formatted as "[prefix] [LEVEL]: content". info and warn go to standard output,
 * and error goes to standard error. Content is joined by string concatenation, so null prints as
 * "null".
 */
package me.frosty.docsplus.logging;

public class DocsLogger {
    private final String prefix;

    public DocsLogger(String prefix) {
        this.prefix = prefix;
    }

    public void info(Object content) {
        System.out.println("[" + this.prefix + "] " + "[" + "INFO" + "]: " + content);
    }

    public void warn(Object content) {
        System.out.println("[" + this.prefix + "] " + "[" + "WARN" + "]: " + content);
    }

    public void error(Object content) {
        System.err.println("[" + this.prefix + "] " + "[" + "ERROR" + "]: " + content);
    }
}
