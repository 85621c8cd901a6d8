/*
 * Applies Mason's gain formula to forward paths and loops given as parallel lists of node-name
 * lists and branch-gain lists, in the shape Graph produces. The constructor enumerates, once,
 * every set of two or more loops in which no two loops share a node, and stores each set as
 * 0-based loop indices ordered by set size. determinant sums 1, minus each loop gain, plus the
 * signed products of those sets. cofactor does the same with loops touching a given path taken as
 * zero. gain divides the sum of each path gain times its cofactor by the determinant.
 */
package app.belnerel;

import java.util.ArrayList;

public class MasonCalculator {
    /**
     * forwardPaths and loops carry node names, while forwardGains and loopGains carry the matching
     * branch gains; stack is the scratch list of 1-based loop numbers for enumerate, and
     * combinations holds its output.
     */
    private ArrayList forwardPaths,forwardGains,loops,loopGains,stack, combinations;
    ArrayList nonTouchingSets;
    public MasonCalculator(ArrayList forwardPaths,ArrayList forwardGains, ArrayList loops, ArrayList loopGains)
    {
        this.forwardPaths=forwardPaths;
        this.forwardGains=forwardGains;
        this.loops=loops;
        this.loopGains=loopGains;
        this.stack=new ArrayList<Integer>();
        this.combinations=new ArrayList<ArrayList>();
        this.nonTouchingSets=new ArrayList<ArrayList>();

        buildCombinations();
    }

    private void addCombination(int n)
    {
        int i;
        int val;
        combinations.add(new ArrayList<Integer>());
        ArrayList list = (ArrayList)combinations.get(combinations.size()-1);

        for (i=0;i<n;i++)
        {
            // stack holds 1-based loop numbers, and subtracting 1 turns them into indices into
            // loops and loopGains.
            val=(Integer)this.stack.get(i)-1;
            list.add(val);
        }
    }

    private void buildCombinations()
    {
        int i;
        // Sizes run upward from 2, so combinations ends up sorted by set size, which the sign
        // changes in determinant and cofactor depend on.
        for (i=2;i<=loops.size();i++)
        {
            enumerate(1,i);
        }
    }
    //checks that no two loops of the set (1-based loop numbers) share a node
    private boolean isNonTouching(ArrayList array)
    {
        int i,j,k;
        boolean isPass;
        String node_name;
        isPass=true;
        for (i=0;i<array.size() && isPass ;i++)
        {
            for (j=i+1;j<array.size() && isPass;j++)
            {
                for (k=0;k<((ArrayList)loops.get((int)array.get(j)-1)).size();k++)
                {
                    node_name=(String)((ArrayList)loops.get((int)array.get(j)-1)).get(k);
                    if ((((ArrayList)loops.get((int)array.get(i)-1)).indexOf(node_name)>=0))
                    {
                        isPass=false;
                        break;
                    }
                }
            }

        }
        return isPass;
    }

    //input : set of loops node, find whether loops node in it
    private boolean touches(ArrayList x, ArrayList array)
    {
        int i,j;
        boolean touch;
        String s;
        touch=false;
        for (i=0;i<array.size() && !touch;i++)
        {
            s=(String)array.get(i);
            for (j=0;j<x.size();j++)
            {
                if (s.compareTo((String)x.get(j))==0)
                {
                    touch=true;
                    break;
                }
            }
        }
        return touch;
    }

    /**
     * Builds every ascending choice of size loop numbers starting at value; with three loops and
     * size 2 it visits {1,2}, {1,3}, {2,3}. The ++value passes the next number to the recursion
     * and also moves this level on after the pop.
     */
    private void enumerate(int value, int size)
    {
        if (stack.size()==size)
        {
            if (isNonTouching(stack))
            {
                addCombination(size);
            }
            return;
        }
        else
        {
            while (value<=loops.size())
            {
                stack.add(value);
                enumerate(++value,size);
                stack.remove(stack.size()-1);
            }
        }
    }

    /**
     * A loop's gain is the product of its branch gains. For example, two non-touching loops with
     * gains -2 and -3 give 1 + 2 + 3 + 6 = 12.
     */
    public Double determinant()
    {
        int i=0,j=0,k=0,sign,subIdx;
        double ML_product,gain,result;
        gain=0;
        result=1;
        for (i=0;i<loops.size();i++)
        {
            ML_product=1;
            for (j=0;j<((ArrayList)loopGains.get(i)).size();j++)
            {
                ML_product=ML_product * (Double)((ArrayList)loopGains.get(i)).get(j);
            }
            result=result + ML_product*(-1);
        }
        // sign starts at -1 and flips whenever the set size changes, so pairs add, triples
        // subtract and so on; this holds only while combinations stays sorted by size.
        sign=-1;
        subIdx=1;
        for (i=0;i<combinations.size();i++)
        {
            if (((ArrayList)combinations.get(i)).size()!=subIdx)
            {
                sign=sign*(-1);
            }
            subIdx=((ArrayList)combinations.get(i)).size();
            ML_product=1;
            for (j=0;j<((ArrayList)combinations.get(i)).size();j++)
            {
                gain=1;
                //gain of each loop
                for (k=0;k<((ArrayList) loopGains.get((int)((ArrayList)combinations.get(i)).get(j))).size();k++)
                {
                    gain=gain*(Double)((ArrayList)loopGains.get((int)((ArrayList)combinations.get(i)).get(j))).get(k);
                }
                ML_product=ML_product*gain;
            }
            result =result + sign*ML_product;
        }
        return result;
    }

    /**
     * Takes a forward path's node names. With the two loops above and a path touching only the -2
     * loop, the result is 1 - 0 + 3 + 0 = 4.
     */
    public Double cofactor(ArrayList non_touch_nodes)
    {

        int i=0,j=0,k=0,sign,subIdx;
        double ML_product,gain,result;
        gain=0;
        result=1;
        for (i=0;i<loops.size();i++)
        {
            ML_product=1;
            //a loop touching the path drops out (a loop without gains keeps 1)
            if (touches(non_touch_nodes,(ArrayList)loops.get(i)) && !((ArrayList)loopGains.get(i)).isEmpty())
            {ML_product=0;}
            else
            {
                for (j=0;j<((ArrayList)loopGains.get(i)).size();j++)
                {
                    ML_product=ML_product * (Double)((ArrayList)loopGains.get(i)).get(j);
                }
            }
            result=result + ML_product*(-1);
        }
        sign=-1;
        subIdx=1;
        for (i=0;i<combinations.size();i++)
        {
            if (((ArrayList)combinations.get(i)).size()!=subIdx)
            {
                sign=sign*(-1);
            }
            subIdx=((ArrayList)combinations.get(i)).size();
            ML_product=1;
            for (j=0;j<((ArrayList)combinations.get(i)).size();j++)
            {
                // One touching member makes the whole set's product 0.
                if (touches(non_touch_nodes, (ArrayList)loops.get((int)((ArrayList)combinations.get(i)).get(j)))
                        && !((ArrayList) loopGains.get((int)((ArrayList)combinations.get(i)).get(j))).isEmpty())
                {gain=0;}
                else
                {
                    gain=1;
                    //gain of each loop
                    for (k=0;k<((ArrayList) loopGains.get((int)((ArrayList)combinations.get(i)).get(j))).size();k++)
                    {
                        gain=gain*(Double)((ArrayList)loopGains.get((int)((ArrayList)combinations.get(i)).get(j))).get(k);
                    }
                }
                ML_product=ML_product*gain;
            }


            result =result + sign*ML_product;
        }
        return result;
    }


    /**
     * For one path of gain 5 in the example above, this gives 5 * 4 / 12 ≈ 1.667; with no paths
     * the numerator is 0.
     */
    public Double gain()
    {
        double result,path_gain;
        int i,j;
        result=0;
        for (i=0;i<forwardPaths.size();i++)
        {
            path_gain=1;
            //multiply gain of each branch
            for (j=0;j<((ArrayList)forwardGains.get(i)).size();j++)
            {
                path_gain=path_gain*(Double)((ArrayList)forwardGains.get(i)).get(j);
            }
            result=result+cofactor((ArrayList)forwardPaths.get(i))*path_gain;

        }
        // This is double division, so a determinant of 0 gives Infinity or NaN instead of
        // throwing.
        return result/determinant();
    }

}
