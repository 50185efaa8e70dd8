package androidx.activity;

import consent.WebForm;

/** Stand-in for a library task runnable: kind 21 is a consent web form's load timeout. */
public final class b_2 implements Runnable {
    private final int kind;
    private final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 21) {
            throw new IllegalStateException("Unknown task kind " + kind);
        }
        ((WebForm) target).onTimeout();
    }
}
