/*
 * Holds one device row plus its vendor; rowId starts at -1, and the string fields and vendor start
 * non-null.
 */
package devicedb;

public class DeviceRecord
{
    public long rowId; //ID
    public long vendorTableId; //VENDOR_TABLE_ID
    public String vendorId; //VENDOR_ID
    public String deviceId; //DEVICE_ID
    public String deviceName; //DEVICE_NAME
    public VendorRecord vendor;
    public DeviceRecord()
    {
        rowId = -1;
        vendorId = "";
        deviceId = "";
        deviceName = "";
        vendor = new VendorRecord();
    }
}
