/*
 * Carries the result of Circuit.solve: the solved nodes, the voltage sources with their currents,
 * and the symbolic matrix, unknown and right-hand-side strings. toLatex renders the symbolic
 * system as one HTML paragraph of matrix markup. It can pass through an Android Parcel.
 */
package com.norritec.group_analysis.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultTupe implements Parcelable {
    public ArrayList<Node> nodes;
    public ArrayList<Component> components;

    /**
     * Either the G strings, when there are no voltage sources, or the full A strings, as chosen in
     * solve.
     */
    public String[][] matrixExpressions;
    /**
     * Node names, followed by i_{name} entries when voltage sources exist.
     */
    public String[] unknownNames;
    /**
     * Right-hand-side strings: current-source expressions, then voltage-source names.
     */
    public String[] resultValues;

    public ResultTupe(Parcel in) {
        nodes=in.createTypedArrayList(Node.CREATOR);
        components=in.createTypedArrayList(Component.CREATOR);

        // The two-dimensional array travels as a Serializable; the read order must mirror
        // writeToParcel.
        matrixExpressions = (String[][]) in.readSerializable();

        unknownNames=in.createStringArray();
        resultValues=in.createStringArray();
    }

    public static final Creator<ResultTupe> CREATOR = new Creator<ResultTupe>() {
        @Override
        public ResultTupe createFromParcel(Parcel in) {
            return new ResultTupe(in);
        }

        @Override
        public ResultTupe[] newArray(int size) {
            return new ResultTupe[size];
        }
    };

    public ResultTupe(ArrayList<Node> nodes, ArrayList<Component> components, String[][] matrixExpressions, String[] unknownNames, String[] resultValues) {
        this.nodes = nodes;
        this.components = components;
        this.matrixExpressions = matrixExpressions;
        this.resultValues=resultValues;
        this.unknownNames=unknownNames;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(nodes);
        dest.writeTypedList(components);
        dest.writeSerializable(matrixExpressions);
        dest.writeStringArray(unknownNames);
        dest.writeStringArray(resultValues);
    }

    /**
     * Each non-empty entry gets a leading backslash and each empty one prints 0; cells are
     * separated by ',' and rows by ';'. Example: one node A with G1 and I1 gives '<p>$  [\table
     * \G1] [\table \A]= [\table \I1]$</p><br>'. Returns an empty string if any array is null, and
     * a matrix with no rows throws at matrixExpressions[0].
     */
    public String toLatex() {
        //check null
        if(matrixExpressions==null || resultValues==null || unknownNames==null) return "";

        StringBuilder result =new StringBuilder();
        result.append("<p>$ ");        //begin


        //matrix section
        int r,c;
        r=matrixExpressions.length;
        c=matrixExpressions[0].length;
        boolean end_of_col;
        result.append(" [\\table ");
        for(int i=0;i<r;i++)        //row
        {
            for(int j=0;j<c;j++)
            {
                end_of_col=(j==c-1)?true:false;
                if(matrixExpressions[i][j].length()==0) //zero element
                {
                    result.append("0");
                }
                else
                    result.append("\\"+matrixExpressions[i][j]);
                if(end_of_col==false) result.append(",");
            }
            end_of_col=(i==r-1)?true:false;
            if(end_of_col==false) result.append(";");
        }
        result.append("]");
        //============

        //unknowns section
        r=unknownNames.length;
        result.append(" [\\table ");
        for(int i=0;i<r;i++)        //row
        {
            result.append("\\"+unknownNames[i]);
            end_of_col=(i==r-1)?true:false;
            if(end_of_col==false) result.append(";");
        }
        result.append("]");
        //=============
        result.append("=");

        //VALUE section
        r=resultValues.length;
        result.append(" [\\table ");
        for(int i=0;i<r;i++)        //row
        {
            if(resultValues[i].length()==0) //zero element
            {
                result.append("0");
            }
            else
                result.append("\\"+resultValues[i]);
            end_of_col=(i==r-1)?true:false;
            if(end_of_col==false) result.append(";");
        }
        result.append("]");
        //=============

        result.append("$</p><br>");                 //end

        return result.toString();
    }
}
