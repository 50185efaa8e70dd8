package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's playback parameters: speed and pitch, compared by value.
 */
public final class da {
    public final float a;
    public final float b;

    public da(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof da)) {
            return false;
        }
        da other = (da) o;
        return a == other.a && b == other.b;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(a) + Float.floatToIntBits(b);
    }
}
