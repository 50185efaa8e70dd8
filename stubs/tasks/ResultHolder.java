package tasks;

/**
 * Stand-in for the Play services holder of a task's completion source: {@code task} records the
 * result it is given.
 */
public class ResultHolder {
    /** Completion source: remembers that a result was set, and which. */
    public static final class Completion {
        public boolean complete;
        public Object result;

        public void setResult(Object result) {
            this.result = result;
            this.complete = true;
        }
    }

    public final Completion task = new Completion();
}
