/*
 * Holds a playback state, writes it to and reads it from a Parcel, and converts it and its custom
 * actions to platform objects.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the media library's playback state: holds the values (published STATE_* and
 * ACTION_* constants), travels in a Parcel and converts to a platform {@link PlaybackState}.
 */
public final class PlaybackStateCompat implements Parcelable {
    public static final long ACTION_PAUSE = 2L;
    public static final long ACTION_PLAY = 4L;
    public static final long ACTION_SKIP_TO_PREVIOUS = 16L;
    public static final long ACTION_SKIP_TO_NEXT = 32L;
    public static final long ACTION_SEEK_TO = 256L;

    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_SKIPPING_TO_PREVIOUS = 9;
    public static final int STATE_SKIPPING_TO_NEXT = 10;

    private final int state;
    private final long position;
    private final long bufferedPosition;
    private final float speed;
    private final long actions;
    private final int errorCode;
    private final CharSequence errorMessage;
    private final long updateTime;
    private final List<CustomAction> customActions;
    private final long activeItemId;
    private final Bundle extras;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
                               int errorCode, CharSequence errorMessage, long updateTime,
                               List<CustomAction> customActions, long activeItemId, Bundle extras) {
        this.state = state;
        this.position = position;
        this.bufferedPosition = bufferedPosition;
        this.speed = speed;
        this.actions = actions;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.updateTime = updateTime;
        this.customActions = new ArrayList<>(customActions);
        this.activeItemId = activeItemId;
        this.extras = extras;
    }

    private PlaybackStateCompat(Parcel in) {
        state = in.readInt();
        position = in.readLong();
        bufferedPosition = in.readLong();
        speed = in.readFloat();
        actions = in.readLong();
        errorCode = in.readInt();
        errorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        updateTime = in.readLong();
        customActions = in.createTypedArrayList(CustomAction.CREATOR);
        activeItemId = in.readLong();
        extras = in.readBundle(PlaybackStateCompat.class.getClassLoader());
    }

    /**
     * The same state as a platform PlaybackState. The platform keeps only a message for an error,
     * so the error code is not carried over.
     */
    public PlaybackState getPlaybackState() {
        // The library class builds the platform state once and returns that same object on later
        // calls; this stub builds a new PlaybackState on every call.
        PlaybackState.Builder builder = new PlaybackState.Builder()
                .setState(state, position, speed, updateTime)
                .setBufferedPosition(bufferedPosition)
                .setActions(actions)
                .setErrorMessage(errorMessage)
                .setActiveQueueItemId(activeItemId);
        for (CustomAction action : customActions) {
            builder.addCustomAction(action.getCustomAction());
        }
        if (Build.VERSION.SDK_INT >= 22) {
            builder.setExtras(extras);
        }
        return builder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The library class writes speed and update time right after position and puts the error
        // code last, so its parcels and this stub's are not interchangeable. The reader in this
        // stub matches its own writer.
        dest.writeInt(state);
        dest.writeLong(position);
        dest.writeLong(bufferedPosition);
        dest.writeFloat(speed);
        dest.writeLong(actions);
        dest.writeInt(errorCode);
        TextUtils.writeToParcel(errorMessage, dest, flags);
        dest.writeLong(updateTime);
        dest.writeTypedList(customActions);
        dest.writeLong(activeItemId);
        dest.writeBundle(extras);
    }

    public static final Creator<PlaybackStateCompat> CREATOR = new Creator<PlaybackStateCompat>() {
        @Override
        public PlaybackStateCompat createFromParcel(Parcel in) {
            return new PlaybackStateCompat(in);
        }

        @Override
        public PlaybackStateCompat[] newArray(int size) {
            return new PlaybackStateCompat[size];
        }
    };

    /** An app-defined action shown by controllers: action name, label, icon and extras. */
    public static final class CustomAction implements Parcelable {
        private final String action;
        private final CharSequence name;
        private final int icon;
        private final Bundle extras;

        private CustomAction(Parcel in) {
            action = in.readString();
            name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            icon = in.readInt();
            extras = in.readBundle(CustomAction.class.getClassLoader());
        }

        /** The same action as a platform PlaybackState.CustomAction. */
        public PlaybackState.CustomAction getCustomAction() {
            return new PlaybackState.CustomAction.Builder(action, name, icon).setExtras(extras).build();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(action);
            TextUtils.writeToParcel(name, dest, flags);
            dest.writeInt(icon);
            dest.writeBundle(extras);
        }

        public static final Creator<CustomAction> CREATOR = new Creator<CustomAction>() {
            @Override
            public CustomAction createFromParcel(Parcel in) {
                return new CustomAction(in);
            }

            @Override
            public CustomAction[] newArray(int size) {
                return new CustomAction[size];
            }
        };
    }
}
