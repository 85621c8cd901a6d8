/*
 * Builds nine fixed example circuits, each a new Circuit filled through add_component with
 * sources, resistors and, in four of them, a controlled source. Components are linked only by node
 * name strings, and "GND" appears in every circuit. A node is therefore shared wherever two
 * components spell it exactly the same way. Pairs of methods repeat one layout and change a single
 * part: 1 and 2 differ only in the controlled source, 8 and 9 likewise, and 4 and 5 differ in
 * where V1 and R1 connect.
 */
package app.circuits;

import circuit.Circuit;
import circuit.ComponentType;

import app.circuit2.CurrentControlledCurrentSource;
import app.circuit2.CurrentControlledVoltageSource;
import app.circuit2.CurrentSource;
import app.circuit2.Resistor;
import app.circuit2.VoltageControlledCurrentSource;
import app.circuit2.VoltageControlledVoltageSource;
import app.circuit2.VoltageSource;

/**
 * Holds only static factories and is abstract, so it cannot be instantiated directly.
 */
public abstract class CircuitExamples
{

    //region createCircuit1
    public static Circuit createCircuit1()
    {
        // Each call constructs a new Circuit and new component objects, and none of them is shared
        // between calls.
        Circuit obj = new Circuit();
        CurrentSource i1 = new CurrentSource("I1","GND","v1",0.25);
        // VS has a value of 0 and sits in series between I1 and R1. Its name "VS" is what f1
        // passes as its controlling component, so renaming it here needs the same change in f1.
        VoltageSource vS = new VoltageSource("VS","v1","v2",0,ComponentType.VOLTAGE_SOURCE);
        // f1 joins v3 to GND with a factor of 5 applied to the component named "VS". R2 is the
        // only other element on node v3.
        CurrentControlledCurrentSource f1 = new CurrentControlledCurrentSource("f1","v3","GND","VS",5);
        Resistor r1 = new Resistor("R1","v2","GND",10);
        Resistor r2 = new Resistor("R2","v3","GND",5);

        obj.add_component(i1);
        obj.add_component(vS);
        obj.add_component(f1);
        obj.add_component(r1);
        obj.add_component(r2);
        return obj;
    }
    //endregion

    //region createCircuit2
    public static Circuit createCircuit2()
    {
        Circuit obj = new Circuit();
        CurrentSource i1 = new CurrentSource("I1","GND","v1",0.25);
        VoltageSource vS = new VoltageSource("VS","v1","v2",0,ComponentType.VOLTAGE_SOURCE);
        // Uses the same nodes and values as createCircuit1, but h1 is a current-controlled voltage
        // source that cites the same "VS" name with factor 5.
        CurrentControlledVoltageSource h1 = new CurrentControlledVoltageSource("h1","v3","GND","VS",5);
        Resistor r1 = new Resistor("R1","v2","GND",10);
        Resistor r2 = new Resistor("R2","v3","GND",5);

        obj.add_component(i1);
        obj.add_component(vS);
        obj.add_component(h1);
        obj.add_component(r1);
        obj.add_component(r2);
        return obj;
    }
    //endregion

    //region createCircuit3
    public static Circuit createCircuit3()
    {
        Circuit obj = new Circuit();
        // Three current sources run in a chain from GND to N1 to N2 and back to GND, with values
        // 0.25, 0.5 and 0.25. Three resistors follow the same pattern, so N1 and N2 are the only
        // nodes other than ground.
        CurrentSource i1 = new CurrentSource("I1","GND","N1",0.250);
        CurrentSource i2 = new CurrentSource("I2","N1","N2",0.500);
        CurrentSource i3 = new CurrentSource("I3","N2","GND",0.250);
        Resistor r1 = new Resistor("R1","N1","GND",20);
        Resistor r2 = new Resistor("R2","N1","N2",10);
        Resistor r3 = new Resistor("R3","N2","GND",20);

        obj.add_component(i1);
        obj.add_component(i2);
        obj.add_component(i3);
        obj.add_component(r1);
        obj.add_component(r2);
        obj.add_component(r3);
        return obj;
    }
    //endregion

    //region createCircuit4
    public static Circuit createCircuit4()
    {
        Circuit obj = new Circuit();

        // V1 (32) and V2 (20) each tie a node to GND. R1, R2 and R3 meet at vb, which is the only
        // node that no source touches.
        VoltageSource v1 = new VoltageSource("V1","va","GND",32,ComponentType.VOLTAGE_SOURCE);
        VoltageSource v2 = new VoltageSource("V2","vc","GND",20,ComponentType.VOLTAGE_SOURCE);
        Resistor r1 = new Resistor("R1","va","vb",2);
        Resistor r2 = new Resistor("R2","vb","vc",4);
        Resistor r3 = new Resistor("R3","vb","GND",8);

        obj.add_component(v1);
        obj.add_component(v2);
        obj.add_component(r1);
        obj.add_component(r2);
        obj.add_component(r3);
        return obj;
    }
    //endregion


    //region createCircuit5
    public static Circuit createCircuit5()
    {
        Circuit obj = new Circuit();
        // Unlike createCircuit4, V1 sits between vb and va rather than between a node and GND, and
        // R1 runs from va to GND.
        VoltageSource v1 = new VoltageSource("V1","vb","va",32,ComponentType.VOLTAGE_SOURCE);
        VoltageSource v2 = new VoltageSource("V2","vc","GND",20,ComponentType.VOLTAGE_SOURCE);
        Resistor r1 = new Resistor("R1","va","GND",2);
        Resistor r2 = new Resistor("R2","vb","vc",4);
        Resistor r3 = new Resistor("R3","vb","GND",8);

        obj.add_component(v1);
        obj.add_component(v2);
        obj.add_component(r1);
        obj.add_component(r2);
        obj.add_component(r3);
        return obj;
    }
    //endregion

    //region createCircuit6
    public static Circuit createCircuit6()
    {
        Circuit obj = new Circuit();
        // V1 (12) lies between va and vb, with R2 placed across the same two nodes. I1 feeds va
        // from GND.
        VoltageSource v1 = new VoltageSource("V1","va","vb",12,ComponentType.VOLTAGE_SOURCE);
        CurrentSource i1 = new CurrentSource("I1","GND","va",.25);
        Resistor r1 = new Resistor("R1","vb","GND",2);
        Resistor r2 = new Resistor("R2","va","vb",4);
        Resistor r3 = new Resistor("R3","va","GND",8);

        obj.add_component(v1);
        obj.add_component(i1);
        obj.add_component(r1);
        obj.add_component(r2);
        obj.add_component(r3);
        return obj;
    }
    //endregion

    //region createCircuit7
    public static Circuit createCircuit7()
    {
        Circuit obj = new Circuit();
        // Node names here begin with a capital V ("Va", "Vb") and must match that spelling in
        // every component. 10e-3 is 0.01 and 1e3 is 1000.
        VoltageSource v1 = new VoltageSource("V1","Va","GND",5,ComponentType.VOLTAGE_SOURCE);
        CurrentSource i1 = new CurrentSource("I1","GND","Vb",10e-3);
        Resistor r1 = new Resistor("R1","Va","Vb",1e3);
        Resistor r2 = new Resistor("R2","Vb","GND",220);

        obj.add_component(v1);
        obj.add_component(i1);
        obj.add_component(r1);
        obj.add_component(r2);
        return obj;
    }
    //endregion


    //region createCircuit8
    public static Circuit createCircuit8()
    {
        Circuit obj = new Circuit();
        CurrentSource i1 = new CurrentSource("I1","GND","v1",0.25);
        // G1 lists GND and v3 first, then v2 and GND, with factor 4. createCircuit9 keeps the same
        // layout with E1, whose first pair is written v3 then GND.
        VoltageControlledCurrentSource g1 = new VoltageControlledCurrentSource("G1","GND","v3","v2","GND",4);

        Resistor r1 = new Resistor("R1","v1","v2",10);
        Resistor r2 = new Resistor("R2","v2","GND",5);
        Resistor r3 = new Resistor("R3","v3","GND",10);

        obj.add_component(i1);
        obj.add_component(g1);
        obj.add_component(r1);
        obj.add_component(r2);
        obj.add_component(r3);
        return obj;
    }
    //endregion

    //region createCircuit9
    public static Circuit createCircuit9()
    {
        Circuit obj = new Circuit();
        CurrentSource i1 = new CurrentSource("I1","GND","v1",0.25);
        VoltageControlledVoltageSource e1 = new VoltageControlledVoltageSource("E1","v3","GND","v2","GND",4);

        // R1 and R2 form a series path from v1 through v2 to GND, and v2 is the node named by the
        // controlled source.
        Resistor r1 = new Resistor("R1","v1","v2",10);
        Resistor r2 = new Resistor("R2","v2","GND",5);
        Resistor r3 = new Resistor("R3","v3","GND",10);

        obj.add_component(i1);
        obj.add_component(e1);
        obj.add_component(r1);
        obj.add_component(r2);
        obj.add_component(r3);
        return obj;
    }
    //endregion

}
