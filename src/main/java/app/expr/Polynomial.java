package app.expr;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.Logger;

/**
 * Coefficient i is the factor of s^i, stored from the constant upward, and the order is size-1.
 * Entries are Variables that may be symbolic or numeric.
 */
public class Polynomial implements Serializable
{
    final String tag = "EECAL";
    ArrayList coefficients;

    public Polynomial()
    {
        coefficients=new ArrayList();
    }

    public Polynomial(Expression[] VA_vals)
    {
        coefficients=new ArrayList();
        for (int i=0;i<VA_vals.length;i++)
        {

            coefficients.add(VA_vals[i]);
        }
    }

    // A(n)*x^n +A(n-1)*x^(n-1) + ....A0
    public Polynomial add_coe(Expression v)
    {

        // Each add appends one higher power, so the first coefficient added is the constant term.
        coefficients.add(v);
        return this;
    }

    /**
     * Adds p2 polynomial coefficients to this polynomial coefficients
     *
     * @param   p2 polynomial to add
     * @return  the sum, stored in the polynomial of higher order
     */
     public Polynomial add_sym(Polynomial p2)
    {
        Logger.debug(tag,"p1="+this.getString("x",2));
        Logger.debug(tag,"p2="+p2.getString("x",2));

        // The sum is written into the list of the higher-order operand, and that object is
        // returned. With equal orders it is p2, not this, so callers must use the return value.
        if (order() > p2.order())
        {
            for (int i=0;i<this.coefficients.size();i++)
            {
                if (i<p2.coefficients.size())
                {
                    Expression V1 = (Expression)coefficients.get(i);
                    V1.add_sym((Expression)p2.coefficients.get(i));
                    coefficients.set(i,V1);
                }
            }
        return this;
        }
        else
        {
             for (int i=0;i<p2.coefficients.size();i++)
             {
                 if (i<coefficients.size())
                 {
                     Expression V1 = (Expression)p2.coefficients.get(i);
                     V1.add_sym((Expression)coefficients.get(i));
                     p2.coefficients.set(i,V1);
                 }
             }
            return p2;
        }
    }

    public ArrayList<Expression> getCoe()
    {
        // This is the live list, not a copy; changes made through it change the polynomial.
        return coefficients;
    }






    /**
     * Takes Polynomial coefficents and sprintf text.
     *
     * @param	   sz    is "s" for laplace, "x" for general equation
     * @return	   polynomial equation in string
     */
    public String getString(String sz, int ndecimal) {
        String str_a_n;
        int n = coefficients.size() - 1;
        StringBuilder sb = new StringBuilder();

        // Terms are written from the highest power down and always joined by " + ", so a negative
        // coefficient appears as "+ -".
        for (int i = n; i >= 0; i--) {

            Expression var_n ;                            //n'th order element of p1 terms
            var_n = (Expression) coefficients.get(i);
            str_a_n = var_n.getString(ndecimal);

            if (i != n) {
                // not at the largest order of p1, add '+ ' in front of coefficient
                sb.append(" + ");
            }

            sb.append(str_a_n + " ");
            if (i != 0) {                                                       //"s" or "x" if not 0 order
                sb.append(sz);
                if (i>1) {
                    sb.append("^");
                    sb.append(i);
                }
            }



        }
        return sb.toString();
    }

    /**
     * get string of polynomial with superscripts and coefficients.
     *
     * @param  sz   s for laplace, x for time
     * @param isRealNumber_with_2digit:   True, powers are written as ^n, otherwise as html superscript
     * @return	   polynomial equation in string
     */
    public String getString_Ex(String sz, int ndecimal, boolean isRealNumber_with_2digit) {
        String str_a_n;
        int n = coefficients.size() - 1;
        StringBuilder sb = new StringBuilder();

        for (int i = n; i >= 0; i--) {

            Expression var_n;                            //n'th order element of p1 terms
            var_n = (Expression) coefficients.get(i);
            str_a_n = var_n.getString(ndecimal);

            // Negative coefficients get no " + " joiner; their own minus sign separates them from
            // the previous term.
            if (!var_n.isNegative()) {
                // positive number, whether '+' is added to join with s, x is depending on test on next line
                if (i != n) {sb.append(" + ");}


                if (var_n.numeric==true)
                {
                    //  omit coefficient 1.00
                    if (!var_n.compare_with_double(1,2))
                    {
                        sb.append(str_a_n + " ");
                    }
                    else
                    {
                        // ex: 1x^2+1x + 1 ,there is no + if last
                        if ((coefficients.size() == 1)  || (i==0))
                        {
                            sb.append(str_a_n);
                        }

                    }
                }
                else
                {
                    sb.append(var_n.getString(ndecimal) + " ");
                }

            } else {
                if (var_n.numeric==true)
                {
                    if (!var_n.compare_with_double(-1, 2))
                    {
                        //advance detection of negative 1.00
                        sb.append(str_a_n + " ");
                    }
                    else
                    {
                        if (coefficients.size() == 1)
                        {
                            sb.append(str_a_n + " ");
                        }
                        else
                        {
                            // ex:  -1X^3-1X^2-2X  equation. change "-1 " on left side to "-"  or change "x + -1" to "x - 1"
                            // ex:  +1X^3-1X^2-2X equation. change "x + -1" to "x - 1"
                            if (i == n)
                            { sb.append("-");}
                            else if (i==0)
                            {
                                sb.append(str_a_n + " ");
                            }
                            else
                            { sb.append(" - ");}
                        }
                   }
                }
               else
                {
                    // symbolic variable
                    sb.append(var_n.getString(ndecimal) + " ");
                }
            }

            // The variable name is written for powers 1 and up; the exponent is written only above
            // 1.
            if (i>=1)
            {
                sb.append(sz);
                if (i>1) {
                    if (isRealNumber_with_2digit) {
                        sb.append("^"+i);
                    }
                    else
                    {
                        sb.append("<sup>"+i+"</sup>");
                    }
                }
            }

        }
        return sb.toString();
    }


    /**
     * get polynomial from this class. can be null if it is symbolic calculation result
     *
     * @return     the polynomial. can be null
     */
    public app.math.Polynomial get_polynomial_nullable() {
        double[] a;
        a = new double [coefficients.size()];

        // Any symbolic coefficient makes the result null. Otherwise the values are copied in the
        // same ascending-power order.
        boolean c_all_true=true;
        for (int i=0;i<coefficients.size();i++)
        {
            Expression v1 = (Expression) coefficients.get(i);
            if (!v1.numeric) {c_all_true = false;}
            a[i] =v1.value;

        }
        if (!c_all_true) {return null;}
        else {
            return new app.math.Polynomial(a);
        }
    }


    /**
     * Multiple and return p2 and p1  ( p2 * p1 )
     *   p2 * p1
     * @param   p2 polynomial to multiply with this polynomial
     * @return  the product


    0      0,0         0,1          0,2
    1      1,0         1,1          1,2
    2      2,0         2,1          2,2

     */
    public Polynomial multiple(Polynomial p2)
    {
        int n;

        Logger.debug(tag,"p1="+this.getString("x",2));
        Logger.debug(tag,"p2="+p2.getString("x",2));

        // The product order is the sum of the orders. For example, order 1 times order 2 gives
        // order 3, which needs 4 slots.
        n =this.order() + p2.order();       // total order of p3 product
        Expression[] products = new Expression[n+1];
        for (int i=0;i< products.length;i++)
        {
            products[i] = new Expression();
        }

       ArrayList coe2 = p2.getCoe();
        for (int i=0;i<this.coefficients.size();i++)
        {
            for (int j=0;j<coe2.size();j++)
            {
                // Every pair of terms i and j contributes to the slot for power i+j.
                Expression.sum(products[i+j],(Expression)this.coefficients.get(i),(Expression)coe2.get(j));
            }
        }

        return new Polynomial(products);
    }

    /**
     * Return order of polynomial from #coefficient-1.
     *
     * @return	order of polynomial
     * @note	polynomial class , its order is = coefficients -1
     */
    public int order() {

        // An empty polynomial gives -1.
        return coefficients.size()-1;
    }


    /**
     * Substitute var name with value ndouble
     *
     * @param var
     * @param ndouble
     */

    public void substitute(String[] var, double[] ndouble)
    {
        for (int i=0;i<var.length;i++)
        {
            String var_str = var[i];
            for (int j=0;j< coefficients.size();j++)
            {
                Expression v1 = (Expression) coefficients.get(j);
                // The match uses contains, so any symbol text containing the name takes the value
                // and becomes numeric. A later name that also matches overwrites it.
                if ( v1.symbol.contains(var_str ))
                {
                    v1.value = ndouble[i];
                    v1.numeric = true;
                }
            }
        }
    }

    /**
     * Coefficients keep the index order of get_coe, so index i stays the power of s.
     */
    public Polynomial(app.math.Polynomial p) {
        coefficients = new ArrayList();
        double [] coe = p.get_coe();
        for (int i=0;i<coe.length;i++)
        {
            coefficients.add(new Expression(coe[i]));
        }

    }


}
