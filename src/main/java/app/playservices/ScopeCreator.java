package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id.
            char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                scopeUri = SafeParcelReader.createString(parcel, header);
                continue;
            }
            versionCode = SafeParcelReader.readInt(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
