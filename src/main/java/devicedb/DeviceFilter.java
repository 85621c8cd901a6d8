/*
 * Holds four search fields and turns the non-empty ones into a SQL where clause. The first
 * condition starts with "where" and every later one with "and". The two ID fields are parsed as
 * hex and rewritten as four upper-case hex digits, while the name fields become substring LIKE
 * matches with single quotes doubled.
 */
package devicedb;

import java.util.Locale;

import app.util.CommonUtils;

public class DeviceFilter
{
    public String vendorId;
    public String vendorName;
    public String deviceId;
    public String deviceName;
    public DeviceFilter()
    {
        vendorId = "";
        vendorName = "";
        deviceId = "";
        deviceName = "";
    }


    /**
     * Doubling single quotes keeps a value such as O'Neil (becoming O''Neil) inside its quoted SQL
     * literal.
     */
    public String escapeSql(String s)
    {
        String sql = s.replace("'", "''");
        return sql;
    }

    /**
     * Also overwrites vendorId and deviceId with their normalized form. For example, "1a2b"
     * becomes "1A2B", and 0 is passed as the parse fallback. A vendor name of "abc" alone yields "
     * where VENDOR.VENDOR_NAME LIKE '%abc%' ". All fields empty yields an empty string.
     */
    public String buildWhereClause()
    {
        int flag = 0;
        String result = "";
        if (vendorId.length()!=0)
        {
            int value = CommonUtils.parseHexIntOr(vendorId, 0);
            vendorId = String.format(Locale.getDefault(),"%04X", value);
            result += String.format(Locale.getDefault(),"%s vendor.vendor_id='%s' ", flag==0?" where": " and", vendorId);
            flag++;
        }

        if (deviceId.length()!=0) //if vid is specified
        {
            int value = CommonUtils.parseHexIntOr(deviceId, 0);
            deviceId = String.format(Locale.getDefault(),"%04X", value);
            result += String.format(Locale.getDefault(),"%s device.device_id='%s' ", flag==0?" where": " and", deviceId);
            flag++;
        }

        if (vendorName.length()!=0)
        {
            result += String.format(Locale.getDefault(), "%s VENDOR.VENDOR_NAME LIKE '%%%s%%' ", flag==0?" where": " and", escapeSql(vendorName));
            flag++;
        }

        if (deviceName.length()!=0)
        {
            result += String.format(Locale.getDefault(), "%s DEVICE.DEVICE_NAME LIKE '%%%s%%' ", flag==0?" where": " and", escapeSql(deviceName));
            flag++;
        }
        return result;
    }
}
