package text;

/**
 * Builds messages from parts.
 */
public class MessageBuilder {
    /**
     * Returns the parts joined with no separator.
     */
    public static String build(String... parts) {
        return append(new StringBuilder(), parts);
    }

    /**
     * Appends the parts to sb and returns the whole text of sb.
     */
    public static String append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
