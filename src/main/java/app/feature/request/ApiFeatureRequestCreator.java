/*
 * Rebuilds an ApiFeatureRequest from a Parcel written in the SafeParcel format. createFromParcel
 * reads field headers until the object's end position: field 1 becomes a typed list of Feature, 2
 * a boolean, 3 and 4 strings, and any other id is skipped. Fields that are absent keep null or
 * false. ensureAtEnd then checks that reading stopped exactly at that end, and the values go to
 * the constructor in the order list, boolean, field 3, field 4.
 */
package app.feature.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
  public final Object[] newArray(int size) {
    return new ApiFeatureRequest[size];
  }

  public final Object createFromParcel(Parcel param1Parcel) {
    int i = SafeParcelReader.validateObjectHeader(param1Parcel);
    ArrayList<Feature> arrayList = null;
    boolean bool = false;
    String str2 = null;
    String str1 = null;
    while (param1Parcel.dataPosition() < i) {
      int j = SafeParcelReader.readHeader(param1Parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        default:
          SafeParcelReader.skipUnknownField(param1Parcel, j);
          break;
        case 4:
          str1 = SafeParcelReader.createString(param1Parcel, j);
          break;
        case 3:
          str2 = SafeParcelReader.createString(param1Parcel, j);
          break;
        case 2:
          bool = SafeParcelReader.readBoolean(param1Parcel, j);
          break;
        case 1:
          arrayList = SafeParcelReader.createTypedList(param1Parcel, j, Feature.CREATOR);
          break;
      } 
    } 
    SafeParcelReader.ensureAtEnd(param1Parcel, i);
    return new ApiFeatureRequest(arrayList, bool, str2, str1);
  }
}
