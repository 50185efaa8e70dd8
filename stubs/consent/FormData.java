package consent;

/**
 * Stand-in for the consent SDK's form data: a plain HTML page whose button reports the
 * consent choice through the page's "consent" bridge ({@link WebBridge}).
 */
public final class FormData {
    public final String baseUrl;
    public final String html;

    public FormData(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }

    /** The page that the consent update caches. */
    public static FormData page() {
        return new FormData("https://consent.invalid/",
                "<!DOCTYPE html><html><body>"
                        + "<p>This app shows ads. Please give your consent.</p>"
                        + "<button onclick=\"consent.choose()\">Consent</button>"
                        + "</body></html>");
    }
}
