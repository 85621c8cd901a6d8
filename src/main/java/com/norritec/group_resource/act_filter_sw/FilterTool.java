/*
 * Describes one external filter-design tool by order number, name, description and URL. It also
 * supplies the fixed default list shown by Activity_filter_sw.
 */
package com.norritec.group_resource.act_filter_sw;

import java.util.ArrayList;
import java.util.List;

public class FilterTool {

    final String appTag = "EECAL";
    int position;       //Order number
    String name;
    String description;
    String url;

    public FilterTool(int position, String name, String description, String url) {
        this.position = position;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    /**
     * Get default list
     *
     * @return List<FilterTool>
     */
    public static List<FilterTool> defaultTools() {
        // Entries get positions 0, 1 and 2 in list order, so each position equals its index. The
        // activity's findPosition matches on these position values when scrolling to a requested
        // tool. Descriptions hold bullet lines separated by \r\n.
        List<FilterTool> ans = new ArrayList<>();
        ans.add(new FilterTool(0, "Analog filter wizard (Analog)", "* LPF, BPF, HPF\r\n* Chebyshev, butterorth, bessel\r\n", "https://tools.analog.com/en/filterwizard/"));
        ans.add(new FilterTool(1, "Filter design tool (TI)", "* LPF, BPF, HPF, band stop, all pass\r\n" +
                "* Chebyshev, butterorth, bessel, linear phase, transitional gaussian\r\n", "https://webench.ti.com/filter-design-tool/"));
        ans.add(new FilterTool(2, "FilterLAB (Microchip)", "* Chebyshev, butterorth, bessel\r\n", "https://www.microchip.com/en-us/development-tool/FilterLabDesignSoftware"));
        return ans;
    }


}
