/*
 * Models a one-bit full adder over three input bits. The constructor or the toggle methods set the
 * inputs, and compute() must run afterwards so that the sum and carry read by the text getters and
 * toString are current.
 */
package app.logic;

public class FullAdder {
    boolean sum;
    boolean carry;
    boolean a,b,c;

    public FullAdder( boolean a,boolean b,boolean c )
    {
        this.a=a;
        this.b=b;
        this.c=c;
    }

    public void compute()
    {
        sum = (a^b^c);
        // Carry is set when at least two inputs are 1; for a=1, b=0, c=1 the term a&c already
        // gives 1.
        carry = (a&c)  | (b&(a|c));
    }

    public String getCoutText()
    {
        return "Cout=" + (carry?"1":"0");
    }
    public String getAText()
    {
        return "" + (a?"1":"0");
    }
    public String getBText()
    {
        return "" + (b?"1":"0");
    }
    public String getCText()
    {
        return "" + (c?"1":"0");
    }
    public String getSumText()
    {
        return "Sum=" + (sum?"1":"0");
    }

    public void toggleA()
    {
        a = !a;
    }

    public void toggleB()
    {
        b = !b;
    }
    public void toggleC()
    {
        c = !c;
    }

    @Override
    public String toString() {
        return ""+(a?"1":"0") + ""+(b?"1":"0")+""+(c?"1":"0") + ", Cout" + (carry?"1":"0") + "" + (sum?"1":"0") ;
    }
}
