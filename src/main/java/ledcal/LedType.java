package ledcal;

import java.util.ArrayList;

/** An LED preset: typical forward voltage (V) and current (A). The last one is the user's own. */
public class LedType {
    public String name;
    public double forwardVoltage;
    public double forwardCurrent;

    public LedType(String name, double forwardVoltage, double forwardCurrent) {
        this.name = name;
        this.forwardVoltage = forwardVoltage;
        this.forwardCurrent = forwardCurrent;
    }

    public static ArrayList<LedType> getList() {
        ArrayList<LedType> list = new ArrayList<>();
        list.add(new LedType("Red", 2.0, 0.02));
        list.add(new LedType("Yellow", 2.1, 0.02));
        list.add(new LedType("Green", 2.2, 0.02));
        list.add(new LedType("Blue", 3.2, 0.02));
        list.add(new LedType("White", 3.2, 0.02));
        list.add(new LedType("Infrared", 1.2, 0.02));
        list.add(new LedType("Custom", 2.0, 0.02));
        return list;
    }
}
