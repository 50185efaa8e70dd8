package consent;

/** Stand-in for the consent SDK's pair of form-load callbacks. */
public final class FormCallbacks {
    public final OnFormLoadedListener loaded;
    public final OnFormLoadFailedListener failed;

    public FormCallbacks(OnFormLoadedListener loaded, OnFormLoadFailedListener failed) {
        this.loaded = loaded;
        this.failed = failed;
    }
}
