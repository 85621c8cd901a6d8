package com.norritec.group_ttl_cmos;

/**
 * One row of the summary table of ttl.db / cmos.db: part number, description and datasheet link
 * (empty when the part has none).
 */
public class TTLData {
    public String part_num = "";
    public String description = "";
    public String pdf_url = "";
}
