/*
 * Builds the fixed catalog of Rust lessons for a list. Each RustTopic pairs a display title, a
 * page path and a drawable id. allTopics creates a new list of them in display order and chains
 * markPro on the entries that carry the pro flag. RustTopicAdapter reads these public fields and
 * isPro to render its rows.
 */
package app.braderen;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Represents a single topic in the Rust course list.
 */
public class RustTopic {
    public String title;
    public String page;
    public int icon;
    /**
     * False unless markPro was called, because the constructor never sets it.
     */
    public boolean pro;


    public RustTopic(String t, String p, int icon_id) {
        title = t;
        page = p;
        icon = icon_id;
    }

    /**
     * Returns the full list of Rust course topics with their pro status.
     */
    public static ArrayList allTopics() {
         // Each call builds a fresh raw list with new topic objects, so changing one returned list
         // or topic does not affect the next call.
         ArrayList list = new ArrayList();
        list.add(new RustTopic("Basic",                    "lang_rust/rust_basic.html",                   R.drawable.icon_rust_basic));
        list.add(new RustTopic("Data type",                "lang_rust/rust_datatype.html",                R.drawable.icon_rust_datatype));
        list.add(new RustTopic("Operation",                "lang_rust/rust_operation.html",               R.drawable.icon_rust_operation));
        list.add(new RustTopic("String",                   "lang_rust/rust_string.html",                  R.drawable.icon_rust_string));
        list.add(new RustTopic("Enum",                     "lang_rust/rust_enum.html",                  R.drawable.icon_rust_enum));
        list.add(new RustTopic("Array",                    "lang_rust/rust_array.html",                   R.drawable.icon_rust_array));
        list.add(new RustTopic("Tuple",                    "lang_rust/rust_tuple.html",                   R.drawable.icon_rust_tuple));
        list.add(new RustTopic("Struct",                   "lang_rust/rust_struct.html",                  R.drawable.icon_rust_struct));

        // markPro returns the same topic, so it can be chained inside add. Of the 14 entries, 4
        // end up pro: Vector, Conversion, Ownership & borrowing and Function.
        list.add(new RustTopic("Vector",                   "lang_rust/rust_vector.html",                  R.drawable.icon_rust_vector).markPro());
        list.add(new RustTopic("Conversion",               "lang_rust/rust_conversion.html",              R.drawable.icon_rust_conversion).markPro());
        list.add(new RustTopic("Slice",                    "lang_rust/rust_slice.html",                   R.drawable.icon_rust_slice));
        list.add(new RustTopic("Control flow",             "lang_rust/rust_control_flow.html",            R.drawable.icon_rust_control_flow));

        list.add(new RustTopic("Ownership & borrowing",    "lang_rust/rust_ownership_borrowing.html",     R.drawable.icon_rust_ownership).markPro());
        list.add(new RustTopic("Function",                 "lang_rust/rust_function.html",                R.drawable.icon_rust_function).markPro());
        return list;
    }


    public boolean isPro() {
        return pro;
    }


    /**
     * Sets the flag and returns this, so calling it twice has the same effect as calling it once.
     */
    public RustTopic markPro() {
        this.pro = true;
        return this;
    }
}
