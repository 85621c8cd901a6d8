/*
 * Keeps one temperature in three public fields and converts between Celsius, Fahrenheit and
 * Kelvin. The constructor fills all three from Celsius. After that, a caller changes one field
 * with its setter and then calls the matching update (recalculate for Celsius, fromFahrenheit or
 * fromKelvin) to rewrite the other two, because the setters alone leave them unchanged.
 */
package app.temperature;

import java.util.Locale;

public class TemperatureConverter {
    
    public double celsius;
    public double fahrenheit;
    public double kelvin;

    public TemperatureConverter(double celsius) {
        this.celsius = celsius;
        recalculate();
    }

    /**
     * Derives both other scales from celsius; for example, 25 gives 77 °F and 298.15 K.
     */
    public void recalculate() {
        fahrenheit = (9.0 * celsius / 5.0) + 32.0;
        kelvin = celsius + 273.15;
    }

    /**
     * Celsius is computed first because kelvin is taken from it.
     */
    public void fromFahrenheit() {
        celsius = (fahrenheit - 32.0) * 5.0 / 9.0;
        kelvin = celsius + 273.15;
    }

    public void fromKelvin() {
        celsius = kelvin - 273.15;
        fahrenheit = (9.0 * celsius / 5.0) + 32.0;
    }

    public double getCelsius() {
        return celsius;
    }

    public String formatCelsius() {
        return String.format(Locale.getDefault(), "%.1f °C", celsius);
    }

    public double getFahrenheit() {
        return fahrenheit;
    }

    public String formatFahrenheit() {
        return String.format(Locale.getDefault(), "%.1f °F", fahrenheit);
    }

    public double getKelvin() {
        return kelvin;
    }

    public String formatKelvin() {
        return String.format(Locale.getDefault(), "%.1f K", kelvin);
    }

    public void setCelsius(double celsius) {
        this.celsius = celsius;
    }

    public void setFahrenheit(double fahrenheit) {
        this.fahrenheit = fahrenheit;
    }

    public void setKelvin(double kelvin) {
        this.kelvin = kelvin;
    }
}
