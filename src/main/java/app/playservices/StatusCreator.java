package app.playservices;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = u3.c_2.q(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        q3.b_2 result = null;
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id.
            char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            if (fieldId != '\u03e8') {
                                u3.c_2.p(parcel, header);
                                continue;
                            }
                            versionCode = u3.c_2.m(parcel, header);
                            continue;
                        }
                        result = u3.c_2.d(parcel, header, q3.b_2.CREATOR);
                        continue;
                    }
                    pendingIntent = u3.c_2.d(parcel, header, PendingIntent.CREATOR);
                    continue;
                }
                statusMessage = u3.c_2.e(parcel, header);
                continue;
            }
            statusCode = u3.c_2.m(parcel, header);
        }
        u3.c_2.i(parcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, result);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
