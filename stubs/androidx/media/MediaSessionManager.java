package androidx.media;

/** Replacement for the media library's MediaSessionManager, reduced to its remote user info. */
public final class MediaSessionManager {
    /**
     * Replacement for the media library's remote user info: who (package, pid, uid) is driving
     * the media session while a callback runs.
     */
    public static final class RemoteUserInfo {
        public final String packageName;
        public final int pid;
        public final int uid;

        public RemoteUserInfo(String packageName, int pid, int uid) {
            this.packageName = packageName;
            this.pid = pid;
            this.uid = uid;
        }
    }
}
