/*
 * Holds one vendor row, starting with table id -1, empty id text and name, and flag 1.
 */
package devicedb;

public class VendorRecord
{
    public long vendorTableId;
    public String vendorIdText;
    public String vendorName;
    public int vendorFlag;
    public VendorRecord()
    {
        vendorTableId = -1;
        vendorIdText = "";
        vendorName = "";
        vendorFlag = 1;
    }

}
