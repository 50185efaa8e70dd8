package parceling;

/**
 * Stand-in for the Play services parcel constants: the flags passed to writeToParcel.
 */
public final class Constants {
    public static final int flags = 0;

    private Constants() {
    }
}
