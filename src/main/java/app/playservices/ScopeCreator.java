package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = u3.c_2.q(parcel);
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id.
            char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    u3.c_2.p(parcel, header);
                    continue;
                }
                scopeUri = u3.c_2.e(parcel, header);
                continue;
            }
            versionCode = u3.c_2.m(parcel, header);
        }
        u3.c_2.i(parcel, end);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
