package app.circuit;

import app.circuit2.CurrentControlledCurrentSource;
import app.circuit2.CurrentControlledVoltageSource;
import app.circuit2.CurrentSource;
import app.circuit2.Resistor;
import app.circuit2.VoltageSource;
import circuit.Circuit;
import circuit.ComponentType;

/**
 * Demo circuits. Each call builds new component objects, so a caller may change one result without
 * affecting the next.
 */
public abstract class SampleCircuits {
    /**
     * CircuitA – Mixed sources example
     * <p>
     * Topology:
     * V1 (5V) → R1 (1kΩ) → Rload (220Ω) → GND
     * <p>
     * I1 (10mA) injects into node Vb
     * <p>
     * VALUE UNITS:
     * - Voltage      : Volt
     * - Current      : Ampere
     * - Resistance   : Ohm
     */
    public static Circuit buildSourceMix() {
        Circuit circuit = new Circuit();

        // Node voltages relative to GND: with I1 pushing 10 mA into Vb, (5 − Vb)/1000 + 0.010 =
        // Vb/220, so Vb ≈ 2.705 V.
        VoltageSource v1 = new VoltageSource("V1", "Va", "GND", 5.0, ComponentType.VOLTAGE_SOURCE);
        CurrentSource i1 = new CurrentSource("I1", "GND", "Vb", 0.010);

        Resistor r1 = new Resistor("R1", "Va", "Vb", 1000.0);
        Resistor r2 = new Resistor("Rload", "Vb", "GND", 220.0);

        circuit.add_component(v1);
        circuit.add_component(i1);
        circuit.add_component(r1);
        circuit.add_component(r2);

        return circuit;
    }

    /**
     * Ladder Network Example
     * VIN = 5V
     * <p>
     * VIN(N0)
     * |
     * R1 (200Ω)
     * |
     * N1
     * |         \
     * R2 (200Ω)   R3 (100Ω)
     * |            |
     * GND           |
     * RL (50Ω)
     * |
     * GND
     * <p>
     * VALUE UNITS:
     * - Voltage      : Volt
     * - Current      : Ampere
     * - Resistance   : Ohm
     */
    public static Circuit buildLadder() {
        Circuit c = new Circuit();

        // R3 + RL = 150 Ω in parallel with R2 gives 85.71 Ω. The total is 285.71 Ω, so the source
        // current is 17.5 mA, V(N1) = 1.5 V and V(N2) = 0.5 V.
        VoltageSource vin = new VoltageSource("VIN", "N0", "GND", 5.0, ComponentType.VOLTAGE_SOURCE);

        Resistor r1 = new Resistor("R1", "N0", "N1", 200.0);
        Resistor r2 = new Resistor("R2", "N1", "GND", 200.0);
        Resistor r3 = new Resistor("R3", "N1", "N2", 100.0);
        Resistor rl = new Resistor("RL", "N2", "GND", 50.0);

        c.add_component(vin);
        c.add_component(r1);
        c.add_component(r2);
        c.add_component(r3);
        c.add_component(rl);

        return c;
    }

    /**
     * CircuitB – Bridge example
     * <p>
     * Topology (ASCII, clearer structure):
     * <p>
     *
     *
     *
     *   VIN ── (N1)
     *          │
     *         R1
     *          │
     *         (N2)
     *        ┌──┴──┐
     *       R2     R4
     *        │      │
     *        │     (N3)
     *        │      │
     *       (N4)    RL
     *        │      │
     *       R3     GND
     *        │
     *       GND
     *
     *   ----------------------------
     *   Component connections:
     *   ----------------------------
     *
     *   VIN  : N1   → GND
     *   R1   : N1   → N2
     *   R2   : N2   → N4
     *   R3   : N4   → GND
     *
     *   R4   : N2   → N3
     *   RL   : N3   → GND
     *
     *   ----------------------------
     *   VALUE UNITS:
     *   - Voltage      : Volt
     *   - Current      : Ampere
     *   - Resistance   : Ohm
     *   ----------------------------
     *
     *
     */
    public static Circuit buildBridge() {
        Circuit c = new Circuit();

        // This is series-parallel and not balanced: no branch joins N3 and N4. R2 + R3 = 3 Ω in
        // parallel with R4 + RL = 52 Ω gives 2.836 Ω. That makes V(N2) ≈ 11.73 V, V(N4) ≈ 3.91 V
        // and V(N3) ≈ 11.28 V.
        VoltageSource vin = new VoltageSource("VIN", "N1", "GND", 20.0, ComponentType.VOLTAGE_SOURCE);

        Resistor r1 = new Resistor("R1", "N1", "N2", 2.0);
        Resistor r2 = new Resistor("R2", "N2", "N4", 2.0);
        Resistor r3 = new Resistor("R3", "N4", "GND", 1.0);

        Resistor r4 = new Resistor("R4", "N2", "N3", 2.0);
        Resistor rl = new Resistor("RL", "N3", "GND", 50.0);

        c.add_component(vin);

        c.add_component(r1);
        c.add_component(r2);
        c.add_component(r3);

        c.add_component(r4);
        c.add_component(rl);

        return c;
    }


    /**
     * Circuit with Current Injection Example
     * VIN = 50V
     * <p>
     *   ----------------------------
     *   Component connections:
     *   ----------------------------
     *   - VIN :  +ve=N1, -ve=GND
     *   - R1  :  N1 to N2
     *   - R2  :  N2 to GND
     *   - R3  :  N2 to N3
     *   - RL  :  N3 to GND
     *   - I1  :  injects into N2
     *   ----------------------------
     * <p>
     * VALUE UNITS:
     * - Voltage      : Volt
     * - Current      : Ampere
     * - Resistance   : Ohm
     */
    public static Circuit buildCurrentInjection() {
        Circuit c = new Circuit();

        // With 3 A injected into N2, the nodal equation (50 − V2)/4 + 3 = V2/5 + V2/15 gives V2 =
        // 30 V. V(N3) = 30 × 6/15 = 12 V.
        VoltageSource vin = new VoltageSource("VIN", "N1", "GND", 50.0, ComponentType.VOLTAGE_SOURCE );

        Resistor r1 = new Resistor("R1", "N1", "N2", 4.0);
        Resistor r2 = new Resistor("R2", "N2", "GND", 5.0);
        Resistor r3 = new Resistor("R3", "N2", "N3", 9.0);
        Resistor rl = new Resistor("RL", "N3", "GND", 6.0);
        CurrentSource i1 = new CurrentSource("I1", "GND", "N2", 3.00);

        c.add_component(vin);
        c.add_component(r1);
        c.add_component(r2);
        c.add_component(r3);
        c.add_component(rl);
        c.add_component(i1);
        return c;
    }

    /**
     * Current-controlled Current Source (CCCS)
     * <p>
     * Component connections:
     * ----------------------------
     * - V1    :  N1 to GND
     * - V2    :  N1 to N3   (0V, carries the controlling current)
     * - R1    :  N3 to N2
     * - R2    :  N2 to GND
     * - Rload :  N2 to GND
     * - I1    :  injects into N2
     * - F1    :  N1 to N2   (controlled by current in V2)
     * ----------------------------
     * <p>
     * VALUE UNITS:
     * - Voltage      : Volt
     * - Current      : Ampere
     * - Resistance   : Ohm
     */
    public static Circuit buildCurrentControlled() {
        Circuit c = new Circuit();
        VoltageSource v1 = new VoltageSource("V1", "N1", "GND", 40, ComponentType.VOLTAGE_SOURCE);
        // The 0 V source holds N3 at V(N1). Only V2 and R1 meet at N3, so V2's current is the R1
        // current that controls F1. R2 and Rload in parallel give 6/7 Ω.
        VoltageSource v2 = new VoltageSource("V2", "N1", "N3", 0, ComponentType.VOLTAGE_SOURCE );
        Resistor r1 = new Resistor("R1", "N3", "N2", 5.0);
        Resistor r2 = new Resistor("R2", "N2", "GND", 1.0);
        Resistor rload = new Resistor("Rload", "N2", "GND", 6.0);
        CurrentSource i1 = new CurrentSource("I1", "GND", "N2", 8.0);
        CurrentControlledCurrentSource f1 = new CurrentControlledCurrentSource("F1", "N1", "N2", "V2", 2.0);
        c.add_component(v1);
        c.add_component(v2);
        c.add_component(r1);
        c.add_component(r2);
        c.add_component(rload);
        c.add_component(i1);
        c.add_component(f1);
        return c;
    }

    /**
     * Transresistance Circuit with Current-Controlled Voltage Source (CCVS)
     * <p>
     * Component connections:
     * ----------------------------
     *
     * V1      : N1  → GND
     * VS      : N1  → N2
     *
     * R1      : N3  → N2
     * R2      : N3  → GND
     *
     * Rload   : N4  → GND        (load resistor)
     *
     * H1      : N4  → N3         (CCVS output, controlled by current in VS)
     *
     * ----------------------------
     * <p>
     * VALUE UNITS:
     * - Voltage      : Volt
     * - Current      : Ampere
     * - Resistance   : Ohm
     */
    public static Circuit buildTransresistance() {
        Circuit c = new Circuit();

        // Independent source
        VoltageSource v1 = new VoltageSource("V1", "N1", "GND", 30, ComponentType.VOLTAGE_SOURCE);

        // Current sensing source
        VoltageSource vs = new VoltageSource("VS", "N1", "N2", 0, ComponentType.VOLTAGE_SOURCE);

        // Network
        Resistor r1 = new Resistor("R1", "N3", "N2", 2.0);
        Resistor r2 = new Resistor("R2", "N3", "GND", 4.0);

        // Load
        Resistor rl = new Resistor("Rload", "N4", "GND", 10.0);

        // CCVS
        CurrentControlledVoltageSource h1 = new CurrentControlledVoltageSource("H1", "N4", "N3", "VS", 1.0);

        c.add_component(v1);
        c.add_component(vs);

        c.add_component(r1);
        c.add_component(r2);
        c.add_component(rl);

        c.add_component(h1);
        return c;
    }
}
