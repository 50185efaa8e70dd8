package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's (protobuf-lite style) message builder. {@code k} is the message being
 * built and {@code l} says it was handed out by {@link #d()}; callers copy it with {@link #f()}
 * before writing again, so a built message never changes.
 */
public class yc1 {
    /** Base of the messages a builder holds: copyable. */
    public abstract static class Message implements Cloneable {
        public Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Message k;
    public boolean l;

    public yc1(Message message) {
        this.k = message;
    }

    /** Replaces the message by a copy, so writes do not reach a built one. */
    public void f() {
        k = k.copy();
    }

    /** Builds: hands out the message and marks it as built. */
    public Message d() {
        l = true;
        return k;
    }
}
