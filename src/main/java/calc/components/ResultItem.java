/*
 * Holds one result row as four numbers with their display strings. Each setter stores a value and
 * its text together so they stay paired, and ResultAdapter shows only the strings.
 */
package calc.components;

public class ResultItem {
    public double value1;
    public double value2;
    public double value3;
    public double value4;

    public String text1;
    public String text2;
    public String text3;
    public String text4;

    public void setValue4(double value, String strValue) {
        value4 = value;
        text4 = strValue;
    }

    public void setValue1(double value, String strValue) {
        value1 = value;
        text1 = strValue;
    }

    public void setValue2(double value, String strValue) {
        value2 = value;
        text2 = strValue;
    }

    public void setValue3(double value, String strValue) {
        value3 = value;
        text3 = strValue;
    }
}
