/*
 * Builds a JK flip-flop excitation table for a state machine given as parallel arrays of present
 * and next states, with one row for every value of numBits bits. build fixes the order: updateRows
 * fills each row's J/K cells, buildFlipFlops turns each bit column into minterm and don't-care
 * lists, and each JkEquations is then minimized. describeFlipFlops and describeEquations read
 * flipFlops, so they need build first. countSequence and wrapSequence produce comma-separated
 * counting sequences whose lengths come from a fixed table.
 */
package app.ixvilix;

import java.util.ArrayList;

public class JkTable {
    int numBits;
    int[] states;
    int[] nextStates;
    ArrayList rows=new ArrayList();
    ArrayList flipFlops;
    /**
     * Equals the number of entries in the length table of countSequence and wrapSequence; this
     * class never reads it.
     */
    public static int defaultLimit=18;

    /**
     * aStates and aNextStates are paired by index, so states[i] moves to nextStates[i]; row i is
     * built for the value i, so rows are ordered by state value, not by array order.
     */
    public JkTable(int aNumBits,int[] aStates,int[] aNextStates)
    {
        this.numBits=aNumBits;
        this.states=aStates;
        this.nextStates=aNextStates;
        this.flipFlops=new ArrayList();
        int num_rows = (int)Math.pow(2,aNumBits);
        String curbin;
        String nextbin;
        int found_index;
        for (int  i=0;i<num_rows;i++)
        {
            found_index=indexOfState(i);
            // A listed state gets its binary form left-padded with zeros, e.g. 5 with 4 bits gives
            // "0101"; the next state is padded the same way, so every next state must fit in
            // numBits bits.
            if (found_index!=-1)  // state found in states
            {
                curbin=Integer.toBinaryString(this.states[found_index]);
                nextbin=Integer.toBinaryString(this.nextStates[found_index]);
                while (curbin.length()!=this.numBits)
                {
                    curbin="0"+curbin;
                }

                while (nextbin.length()!=this.numBits)
                {
                    nextbin="0"+nextbin;
                }
            }
            else
            {
                // A value absent from states gets all-X strings, which CellState.update turns into
                // J and K don't-cares for every bit.
                curbin="";
                nextbin="";
                while (curbin.length()!=this.numBits)
                {
                    curbin="X"+curbin;
                }

                while (nextbin.length()!=this.numBits)
                {
                    nextbin="X"+nextbin;
                }
            }
            JkRow row=new JkRow(curbin,nextbin,this.numBits);
            rows.add(row);
        }

    }

    /**
     * Linear search returning the first matching index, so with duplicate states only the first
     * next state is used; -1 means absent.
     */
    private int indexOfState(int val)
    {
        for (int i=0;i<this.states.length;i++)
        {
            if (val==this.states[i])
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Row indices equal state values because rows were built in value order, so they serve
     * directly as minterm numbers.
     */
    private void buildFlipFlops()
    {
        int num_rows=(int)(Math.pow(2,this.numBits));
        JkRow row;
        JkEquations ff;
        ArrayList jminterms;
        ArrayList jdontcares;
        ArrayList kminterms;
        ArrayList kdontcares;
        CellState cs;
        for (int cell_idx=0;cell_idx<this.numBits;cell_idx++)
        {
            ff=new JkEquations();
            jminterms=new ArrayList();
            jdontcares=new ArrayList();
            kminterms=new ArrayList();
            kdontcares=new ArrayList();

            for (int row_idx=0;row_idx<num_rows;row_idx++)
            {
                row=(JkRow)(rows.get(row_idx));
                cs=(CellState)(row.cells.get(cell_idx));
                // A cell adds its row to the don't-care list for X and to the minterm list for 1;
                // a 0 input adds it to neither list.
                if (cs.isJDontCare())
                {
                    jdontcares.add(row_idx);
                }
                if (cs.isJOne())
                {
                    jminterms.add(row_idx);
                }
                if (cs.isKDontCare())
                {
                    kdontcares.add(row_idx);
                }
                if (cs.isKOne())
                {
                    kminterms.add(row_idx);
                }
            }  //for row_idx

            ff.setJMinterms(jminterms);
            ff.setKMinterms(kminterms);
            ff.setJDontCares(jdontcares);
            ff.setKDontCares(kdontcares);
            flipFlops.add(ff);
        } // for cell_idx

    }

    /**
     * Must run before buildFlipFlops, since fresh rows hold J=0, K=0 and would give empty minterm
     * lists.
     */
    public void updateRows()
    {
        for (int i=0;i<rows.size();i++)
        {
            JkRow row=(JkRow)(rows.get(i));
            row.applyInputs();
        }
    }

    public String describeEquations()
    {
        StringBuilder builder=new StringBuilder();
        JkEquations ff;
        for (int i=0;i<this.numBits;i++)
        {
            ff=(JkEquations)(this.flipFlops.get(i));
            // 97 + i starts at lowercase 'a', so bit 0 prints as Ja and Ka, while
            // describeFlipFlops and describeTable use 65 + i for uppercase A onward.
            builder.append("J"+(char)(97+i)+ " = "+ ff.jExpression+"\n");
            builder.append("K"+(char)(97+i)+" = "+ ff.kExpression+"\n");
            builder.append("\n");
        }

        return builder.toString();
    }

    public String describeFlipFlops()
    {
        StringBuilder builder=new StringBuilder();
        JkEquations ff;
        for (int i=0;i<this.numBits;i++)
        {
            ff=(JkEquations)(this.flipFlops.get(i));
            builder.append("JK-FF "+(char)(65+i)+"\n");
            builder.append(ff.describe()+"\n");

        }

        return builder.toString();
    }

    /**
     * Prints in array order, reading nextStates at each index of states, so nextStates must be at
     * least as long.
     */
    public String describeStates()
    {
        StringBuilder builder=new StringBuilder();
        for (int i=0;i<this.states.length;i++)
        {
            builder.append("State"+i +": "+this.states[i] +" -> "+this.nextStates[i]+"\n");
        }

        return builder.toString();
    }

    public String describeTable()
    {
        StringBuilder builder=new StringBuilder();
        builder.append("\n");
        for (int i=0;i<this.numBits;i++)
        {
            builder.append(((char)(65+i))+" ");
        }
        builder.append("|");
        for (int i=0;i<this.numBits;i++)
        {
            builder.append(" "+(char)(65+i)+"*");
        }
        builder.append(" |");
        for (int i=0;i<this.numBits;i++)
        {
            builder.append(" J"+((char)(97+i)) +" K"+(char)(97+i));
            if (i!=this.numBits-1)
            {
                builder.append(" |");
            }
        }
        builder.append("\n");

        // Width of the separator line, e.g. 3 bits gives 6 + 3 + 9 + 2 + 21 = 41 equals signs.
        int len=2*this.numBits+3+3*this.numBits+2+7*this.numBits;
        for (int i=0;i<len;i++)
        {
            builder.append("=");
        }
        builder.append("\n");

        for (int i=0;i<rows.size();i++)
        {
            builder.append(((JkRow)(rows.get(i))).describeRow());
        }
        return builder.toString();
    }

    /**
     * buildFlipFlops reads the cells updateRows fills, and simplifyExpressions reads the lists
     * buildFlipFlops sets, so the three steps must stay in this order.
     */
    public void build()
    {
        updateRows();
        buildFlipFlops();
        for (int i=0;i<this.flipFlops.size();i++)
        {
            JkEquations ff=(JkEquations)(this.flipFlops.get(i));
            ff.simplifyExpressions();
        }
    }

    /**
     * n indexes the length table, so it must be 0 to 17; e.g. n = 2 gives length 5 and "0,1,2,3,4"
     * ascending or "4,3,2,1,0" descending.
     */
    public String countSequence(int n,boolean ascending)
    {
        int[] arr={3,4,5,6,7,8,9,10,11,12,16,20,24,32,40,48,60,64};
        StringBuilder builder=new StringBuilder();

        if (ascending)
        {
            for (int i=0;i<arr[n];i++)
            {
                builder.append(i+"");
                if (i!=arr[n]-1)
                {
                    builder.append(",");
                }
            }
        }
        else
        {
            for (int i=arr[n]-1;i>=0;i--)
            {
                builder.append(i+"");
                if (i!=0)
                {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Gives the count starting one step on and wrapping round, e.g. n = 2 ascending gives
     * "1,2,3,4,0" and descending gives "3,2,1,0,4".
     */
    public String wrapSequence(int n,boolean ascending)
    {
        int[] arr={3,4,5,6,7,8,9,10,11,12,16,20,24,32,40,48,60,64};
        StringBuilder builder=new StringBuilder();

        if (ascending)
        {
            for (int i=1;i <arr[n];i++)
            {
                builder.append(i+"");
                if (i!=arr[n]-1)
                {
                    builder.append(",");
                }
            }
            builder.append(",0");
        }
        else
        {
            for (int i=arr[n]-2;i>=0;i--)
            {
                builder.append(i+"");
                builder.append(",");
            }
            builder.append((arr[n]-1)+"");
        }
        return builder.toString();
    }
}
