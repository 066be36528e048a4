// Stand-in for outside code (Google Play services), written for this project.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written field by field into a Parcel. An object starts with a header int
 * whose low 16 bits are OBJECT_ID; each field starts with a header int whose low 16 bits are
 * the field id. The high 16 bits of a header hold the byte size of what follows, or 0xFFFF
 * when the size follows as an int.
 */
public class SafeParcelReader {
    public static final int OBJECT_ID = 0x4F45;

    /**
     * Reads the size that follows the header and returns where that content ends.
     */
    public static int end(Parcel parcel, int header) {
        int size = header >>> 16;
        if (size == 0xFFFF) {
            size = parcel.readInt();
        }
        return parcel.dataPosition() + size;
    }

    /**
     * Reads an object header and returns the position where the object ends.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        if ((char) header != OBJECT_ID) {
            throw new IllegalStateException("Not an object header: " + Integer.toHexString(header));
        }
        return end(parcel, header);
    }

    /**
     * Skips a field.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel, header));
    }

    public static String createString(Parcel parcel, int header) {
        int end = end(parcel, header);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        end(parcel, header);
        return parcel.readInt();
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel, header);
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /**
     * Throws if the object was not read up to exactly its end.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Object ends at " + end + ", read up to " + parcel.dataPosition());
        }
    }
}
