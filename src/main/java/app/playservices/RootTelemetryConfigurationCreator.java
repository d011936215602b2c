/*
 * Reads a RootTelemetryConfiguration from a Parcel in the SafeParcel layout: a bounded loop reads
 * each field header, stores ids one to five in locals and skips unknown ids, then ensureAtEnd
 * checks the boundary.
 */
package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay zero or false when the object is built.
        int intField1 = 0;
        boolean boolField2 = false;
        boolean boolField3 = false;
        int intField4 = 0;
        int intField5 = 0;
        // Stops at the end offset from the object header, so data belonging to a following object
        // is never read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                intField1 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                boolField2 = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                boolField3 = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 4) {
                intField4 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intField5 = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the last field did not finish exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(intField1, boolField2, boolField3, intField4, intField5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RootTelemetryConfiguration[i];
    }
}
