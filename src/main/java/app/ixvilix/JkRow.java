/*
 * Models one row of a JK excitation table: the present and next state bit strings and one
 * CellState per bit position. applyInputs derives each cell's J and K from the bit pair at the
 * same index, and describeRow prints the bits and the derived inputs as one text line.
 */
package app.ixvilix;

import java.util.ArrayList;

public class JkRow {
    int width; //current  row width
    String currentBits;
    String nextBits;
    ArrayList cells;
    String label;
    String note;

    /**
     * Both strings need at least aWidth characters, since later methods take one character per
     * index below width; cells start as J=0, K=0 until applyInputs runs.
     */
    public JkRow(String currentBinaryString,String nextBinaryString,int aWidth)
    {
        this.currentBits=currentBinaryString;
        this.nextBits=nextBinaryString;
        this.width=aWidth;
        this.label="";
        this.note="";
        this.cells=new ArrayList();

        for (int i=0;i<aWidth;i++)
        {
            this.cells.add(new CellState("0","0"));
        }
    }

    public String describeRow()
    {
        StringBuilder builder=new StringBuilder();
        CellState cs;
        for (int i=0;i<this.width;i++)
        {
            builder.append(this.currentBits.substring(i,i+1)+" ");
        }
        builder.append("|");
        for (int i=0;i<this.width;i++)
        {
            builder.append(" "+this.nextBits.substring(i,i+1)+" ");
        }
        builder.append(" |");
        for (int i=0;i<this.width;i++)
        {
            cs=((CellState)(this.cells.get(i)));
            builder.append(" "+cs.jState +"  " + cs.kState );
            if (i!=this.width-1)
            {
                builder.append("  |");
            }
        }
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Index i pairs character i of the present and next strings, e.g. "01" to "11" gives cell 0
     * J=1, K=X and cell 1 J=X, K=0.
     */
    public void applyInputs()
    {
        String ki;
        String ii;
        for (int i=0;i<this.width;i++)
        {
            ki=this.currentBits.substring(i,i+1);
            ii=this.nextBits.substring(i,i+1);
            CellState cs =( (CellState)(this.cells.get(i)));
            cs.update(ki,ii);
            this.cells.set(i,cs);
        }
    }

}
