package androidx.media;

/**
 * Replacement for the media library's remote user info: who (package, pid, uid) is driving the
 * media session while a callback runs.
 */
public final class a_2 {
    public final String packageName;
    public final int pid;
    public final int uid;

    public a_2(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
