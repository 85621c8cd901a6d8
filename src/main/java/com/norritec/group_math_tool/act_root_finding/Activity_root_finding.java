package com.norritec.group_math_tool.act_root_finding;

import com.norritec.x.d.Activity_d;

/**
 * The root-finding tool of the math list: polynomial coefficients in, real and complex roots out,
 * with export and FAQ. It is the root-finding screen of com.norritec.x.d, licence checks included.
 */
public class Activity_root_finding extends Activity_d {
}
