package app.expr;

import org.apache.commons.math3.complex.Complex;

import java.io.Serializable;

/**
 *  Holds roots and its count
 */
public class RepeatedRoot implements Serializable     //root, its count pair
{
    final String tag = "EECAL";

    /**
     * Root and repeat count are set once in the constructor and have no setters, so a pair never
     * changes after creation.
     */
    private Complex root;
    private int repeat_count;

    /**
     * Root and its repeat count as constructor arguments.
     *
     *@param	r polynomial root
     *@param	c repeat count
     */
    public RepeatedRoot(Complex r,int c)
    {
        root = r;
        repeat_count = c;
    }

    public Complex get_complex()
    {
        return root;
    }

    public int get_repeat_count()
    {
        return repeat_count;
    }
}
