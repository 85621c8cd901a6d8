package app.util;

public abstract class UnitConstants {

    public static double mmToInch = 0.03937007874015748;
    public static double one = 1.0;
    public static double ten = 10.0;
    public static double inchToMm = 25.4;
    public static double inchToMeter = 0.0254;
    public static double copperResistivity = 1.68e-8;
    public static double milToMeter = 2.54e-05;
    public static double copperTempCoefficient = 0.00386200;
    public static double vacuumPermeability = 1.2566370614359173e-06; //Tesla meters/ampere or Henry/meter or Newton/Ampere squared



}
