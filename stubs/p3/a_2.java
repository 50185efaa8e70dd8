package p3;

/**
 * Replacement for a string-joining helper: appends two parts and gives the whole text.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
