/*
 * Keeps one temperature in Celsius, Fahrenheit and Kelvin; setValue stores the entered value by
 * mode index and derives the other two through Celsius.
 */
package app.units;

import java.util.Locale;

public class TemperatureScale {
    final int celsiusIndex = 0;
    final int fahrenheitIndex = 1;
    final int kelvinIndex = 2;
    double celsius;
    double fahrenheit;
    double kelvin;

    public TemperatureScale() {
        setValue(25.0, celsiusIndex);
    }

    /**
     * Any mode other than the first two indices is read as Kelvin; for example, 300 gives 26.85 °C
     * and about 80.33 °F, shown as 26.9 and 80.3.
     */
    public void setValue(double value, int mode) {
        if (mode == celsiusIndex) {
            celsius = value;
            fahrenheit = (9.0 * celsius / 5.0) + 32.0;
            kelvin = celsius + 273.15;
            return;
        }

        if (mode == fahrenheitIndex) {
            fahrenheit = value;
            celsius = (fahrenheit - 32.0) * 5.0 / 9.0;
            kelvin = celsius + 273.15;
            return;
        }

        kelvin = value;
        celsius = kelvin - 273.15;
        fahrenheit = (9.0 * celsius / 5.0) + 32.0;
    }

    /**
     * One decimal each, in index order, in the default locale.
     */
    public String[] formatAll() {
        return new String[]{
                String.format(Locale.getDefault(), "%.1f", celsius),
                String.format(Locale.getDefault(), "%.1f", fahrenheit),
                String.format(Locale.getDefault(), "%.1f", kelvin)
        };
    }
}
