/*
 * Builds Play services parcels by hand in the header-and-size layout and checks that ScopeCreator
 * and StatusCreator read known fields, skip unknown ones and reject malformed input.
 */
package app.playservices;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {
    /**
     * JUnit makes a new test instance per test, so each test writes into an empty parcel.
     */
    final Parcel parcel = Parcel.obtain();

    /** Writes a field whose size follows its header as an int (intField: size in the header). */
    void field(int id, Runnable write) {
        // 0xFFFF in the high 16 bits says the size is not in the header but follows as its own
        // int.
        parcel.writeInt(id | 0xFFFF0000);
        int start = parcel.dataPosition();
        // Placeholder for the size, patched once the payload length is known.
        parcel.writeInt(0);
        write.run();
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        // The size leaves out the 4-byte size int itself: an int payload gives end - start = 8, so
        // 4 is written.
        parcel.writeInt(end - start - 4);
        parcel.setDataPosition(end);
    }

    void intField(int id, int value) {
        // Here the size sits in the header's high 16 bits: id 1 with size 4 is 0x00040001.
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    Object read(Parcelable.Creator<?> creator) {
        // Rewinds so the creator starts at the object header.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void readsScopeSkippingUnknownFields() {
        field(0x4F45, () -> {
            intField(1, 3);
            // Field 9 is unknown to Scope and must be skipped using its size.
            intField(9, 7);
            field(2, () -> parcel.writeString("email"));
        });
        Scope scope = (Scope) read(new ScopeCreator());
        assertEquals(3, scope.getVersionCode());
        assertEquals("email", scope.getScopeUri());
    }

    @Test
    public void readsStatus() {
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        field(0x4F45, () -> {
            intField(1, 8);
            field(2, () -> parcel.writeString("done"));
            field(3, () -> intent.writeToParcel(parcel, 0));
            field(4, () -> new ConnectionResult(5).writeToParcel(parcel, 0));
            // Field 1000 holds the version code, 2, while field 1 holds the status code, 8.
            intField(1000, 2);
        });
        Status status = (Status) read(new StatusCreator());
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
        assertThrows(IllegalStateException.class, () -> read(new ScopeCreator()));
        // Read from the field's header, no object header is found.
        parcel.setDataPosition(4);
        assertThrows(IllegalStateException.class, () -> new StatusCreator().createFromParcel(parcel));
    }
}
