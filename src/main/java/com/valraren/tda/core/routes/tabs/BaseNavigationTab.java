/*
 * Defines a navigation tab that can be passed through a Parcel: its title, icon and description
 * resources, visibility, enabled flag and an optional deep link. Equality and hashing use all six
 * fields. A nested key type wraps a single string and is compared by that string.
 */
package com.valraren.tda.core.routes.tabs;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public abstract class BaseNavigationTab implements Parcelable {

    public final int titleResId;

    public final int iconResId;

    public final int contentDescResId;

    /**
     * Has no default value and is set only when the object is built from a Parcel.
     */
    public boolean visible;

    public boolean enabled = false;

    public Uri deepLink = null;

    /**
     * Reads the fields in the same order writeToParcel writes them. If either method is reordered,
     * the other must change too, or the values are read into the wrong fields.
     */
    public BaseNavigationTab(Parcel parcel) {
        titleResId = parcel.readInt();
        iconResId = parcel.readInt();
        contentDescResId = parcel.readInt();
        // A boolean travels as one byte, and any non-zero byte reads as true.
        visible = parcel.readByte() != 0;
        enabled = parcel.readByte() != 0;
        deepLink = parcel.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BaseNavigationTab)) {
            return false;
        }

        BaseNavigationTab other = (BaseNavigationTab) obj;
        // Returns false when any field differs and true when all six match; the deep links are
        // compared with Objects.equals, so two null links count as equal.
        return titleResId != other.titleResId
            || iconResId != other.iconResId
            || contentDescResId != other.contentDescResId
            || visible != other.visible
            || enabled != other.enabled
            || !Objects.equals(deepLink, other.deepLink) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so tabs that are equal always give the
        // same hash.
        return Objects.hash(titleResId, iconResId, contentDescResId, visible, enabled, deepLink);
    }

    @Override
    public void writeToParcel(
        Parcel parcel,
        int flags) {
        parcel.writeInt(titleResId);
        parcel.writeInt(iconResId);
        parcel.writeInt(contentDescResId);
        // Written as 1 or 0, which the Parcel constructor reads back as true or false.
        parcel.writeByte(visible ? (byte) 1 : (byte) 0);
        parcel.writeByte(enabled ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(deepLink, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identifies a fragment by a string key read from a Parcel; two keys are equal when their
     * strings are equal.
     */
    public static class FragmentKey implements Parcelable {

        /**
         * Creates keys through the Parcel constructor, so a key's string comes from whatever
         * readString returns.
         */
        public static final Creator<FragmentKey> CREATOR = new Creator<FragmentKey>() {
            @SuppressWarnings("CreatorCreateFromParcelMustNotReturnNull")
            @Override
            public FragmentKey createFromParcel(Parcel in) {
                return new FragmentKey(in);
            }

            @SuppressWarnings("ArrayReturn")
            @Override
            public FragmentKey[] newArray(int size) {
                return new FragmentKey[size];
            }
        };

        public final String key;

        public FragmentKey(Parcel in) {
            key = in.readString();
        }

        @Override
        public final boolean equals(Object obj) {
            return obj instanceof FragmentKey && ((FragmentKey) obj).key.equals(key);
        }

        @Override
        public final int hashCode() {
            return key.hashCode();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }
    }
}
