package consent;

/** Stand-in for the consent SDK's load timeout of a web form: reports the timeout to the form. */
public final class FormLoadTimeout implements Runnable {
    private final WebForm form;

    public FormLoadTimeout(WebForm form) {
        this.form = form;
    }

    @Override
    public void run() {
        form.onTimeout();
    }
}
