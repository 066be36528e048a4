package app.playservices;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {
    final Parcel parcel = Parcel.obtain();

    /** Writes a header whose size follows as an int, to be filled in by end. */
    int begin(int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    void end(int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes an int field with the size in its header. */
    void intField(int id, int value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    void stringField(int id, String value) {
        int start = begin(id);
        parcel.writeString(value);
        end(start);
    }

    @Test
    public void readsScopeSkippingUnknownFields() {
        int start = begin(0x4F45);
        intField(1, 3);
        intField(9, 7);
        stringField(2, "email");
        end(start);
        parcel.setDataPosition(0);
        Scope scope = (Scope) new ScopeCreator().createFromParcel(parcel);
        assertEquals(3, scope.getVersionCode());
        assertEquals("email", scope.getScopeUri());
    }

    @Test
    public void readsStatus() {
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("a"), PendingIntent.FLAG_IMMUTABLE);
        int start = begin(0x4F45);
        intField(1, 8);
        stringField(2, "done");
        int field = begin(3);
        intent.writeToParcel(parcel, 0);
        end(field);
        field = begin(4);
        new q3.b_2(5).writeToParcel(parcel, 0);
        end(field);
        intField(1000, 2);
        end(start);
        parcel.setDataPosition(0);
        Status status = (Status) new StatusCreator().createFromParcel(parcel);
        assertEquals(2, status.getVersionCode());
        assertEquals(8, status.getStatusCode());
        assertEquals("done", status.getStatusMessage());
        assertEquals(intent, status.getResolution());
        assertEquals(5, status.getConnectionResult().code);
    }

    @Test
    public void malformedParcelsFail() {
        // An object of 4 bytes holding an 8-byte field is read past its end.
        parcel.writeInt(0x4F45 | 4 << 16);
        intField(1, 3);
        // Then the next int, 1, is no object header.
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        assertThrows(IllegalStateException.class, () -> new ScopeCreator().createFromParcel(parcel));
        assertThrows(IllegalStateException.class, () -> new StatusCreator().createFromParcel(parcel));
    }
}
