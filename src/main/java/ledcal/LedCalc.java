package ledcal;

import app.format.UnitFormatter;

/**
 * Series resistor for LEDs fed from one supply: n LEDs in series share one current, n LEDs in
 * parallel share the resistor and split its current.
 */
public class LedCalc {
    private double volt, vf, current, res;
    private int ledCount;
    private boolean parallel;

    public LedCalc(double volt, double vf, double current, int ledCount, boolean parallel) {
        this.volt = volt;
        this.vf = vf;
        this.current = current;
        this.ledCount = ledCount;
        this.parallel = parallel;
    }

    /**
     * findResistor true: the resistor from the supply, Vf and If; false: If from the resistor.
     */
    public void calculate(boolean findResistor) {
        double dropR = parallel ? volt - vf : volt - ledCount * vf;
        if (findResistor) {
            res = dropR / getTotalCurrent();
        } else {
            current = parallel ? dropR / res / ledCount : dropR / res;
        }
    }

    private double getTotalCurrent() {
        return parallel ? current * ledCount : current;
    }

    public double getVf() {
        return vf;
    }

    public void setVf(double vf) {
        this.vf = vf;
    }

    public double getIf() {
        return current;
    }

    public void setIf(double current) {
        this.current = current;
    }

    public double getVolt() {
        return volt;
    }

    public void setVolt(double volt) {
        this.volt = volt;
    }

    public double getRes() {
        return res;
    }

    public void setRes(double res) {
        this.res = res;
    }

    public int getLedCount() {
        return ledCount;
    }

    public void setLedCount(int ledCount) {
        this.ledCount = ledCount;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    public String getVoltText() {
        return UnitFormatter.formatVoltage(volt, true, 3);
    }

    public String getResText() {
        return UnitFormatter.formatResistanceOptional(res, true, 3);
    }

    public String getVfText() {
        return UnitFormatter.formatVoltage(vf, true, 3);
    }

    public String getIfText() {
        return UnitFormatter.formatCurrent(current, true, 3);
    }

    public String getTotalCurrentText() {
        return UnitFormatter.formatCurrent(getTotalCurrent(), true, 3);
    }

    public String getLedCurrentText() {
        return UnitFormatter.formatCurrent(current, true, 3);
    }

    public String getResPowerText() {
        return UnitFormatter.formatPower(getTotalCurrent() * getTotalCurrent() * res, true, 3);
    }

    public String getLedPowerText() {
        return UnitFormatter.formatPower(vf * current, true, 3);
    }
}
