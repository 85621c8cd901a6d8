/*
 * Holds one directed, weighted edge between two nodes and turns its gain into display text,
 * choosing fixed or exponent notation by magnitude.
 */
package app.belnerel;

import java.util.Locale;

public class Branch {
   private Node from;
   private Double  value;
   private Node to;

   public Branch(Node from, Double value, Node to)
   {
       this.value=value;
       this.to=to;
       this.from=from;
   }
   public Node getFrom()
   {
       return this.from;
   }
   public Double getValue()
   {
       return this.value;
   }
   public String formatValue(int digit)
   {
       String s;
       String s1="%." + digit + "f";
       String s2 = "%." + digit + "e";
       double val=Math.abs(value);
       // The cut-off is 10^-digit. With digit 2, a gain of 0.5 prints as 0.50, but 0.004 prints as
       // 4.00e-03, and exactly 0.01 or 0 also take the exponent form.
       if (  val > (Math.pow(10 , -digit))  )
       {
           s=String.format(Locale.getDefault(),s1,value);
       }
       else
       {
           s=String.format(Locale.getDefault(),s2,value);
       }
       return s;
   }

   public String describe()
   {
       String s=from.getName() + " -> " + to.getName() + " : " +formatValue(2);
       return s;
   }
    public Node getTo()
    {
        return this.to;
    }

}
