package com.norritec.group_resource;

/**
 * The Resource menu group whose topic list (Activity_res_detail) is open; its title heads that list.
 */
public class ResourceGroup {
    public String title;

    public ResourceGroup(String title) {
        this.title = title;
    }
}
