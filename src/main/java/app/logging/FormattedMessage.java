/*
 * Pairs a message string with its argument array; the array reference is stored as passed.
 */
package app.logging;

/**
 * Formatted message and arguments.
 */
public final class FormattedMessage {

    public final String message;
    public final Object[] arguments;

    public FormattedMessage(String message, Object[] arguments) {
        this.message = message;
        this.arguments = arguments;
    }
}
