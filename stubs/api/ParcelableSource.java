package api;

import android.os.Parcel;

/**
 * Stand-in for the Play services request payload: something that writes itself into a Parcel.
 */
public interface ParcelableSource {
    void writeToParcel(Parcel dest, int flags);
}
