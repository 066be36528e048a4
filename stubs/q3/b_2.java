// Stand-in for outside code (Google Play services), written for this project.
package q3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A connection result: an error code, 0 for success.
 */
public class b_2 implements Parcelable {
    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel parcel) {
            return new b_2(parcel.readInt());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    public final int code;

    public b_2(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
    }
}
