package app.table;

import org.apache.commons.math3.complex.Complex;
import app.math.ComplexFormat;

public abstract class TableBuilder {

    /**
     * Create an n x n table; sizes other than 2 to 5 give an empty table
     * @param n width and height
     */
    public static Complex[][] createSquareTable(int n) {
        Complex [][] tbl;
        if(n==2) {
            String[] s_table = {};
            tbl = parseTable(s_table, n);
        }
        else if(n==3) { //3x3
            String[] s_table = {};
            tbl = parseTable(s_table, n);
        }
        else if(n==4) { //4x4
            String[] s_table = {};
            tbl = parseTable(s_table, n);
        }
        else if(n==5) { //5x5
            String[] s_table = {};
            tbl = parseTable(s_table, n);
        }
        else
        {
            tbl = new Complex[][]{};
        }
        return tbl;
    }

    /**
     * Parse 2D table from text
     * @param s String array , each String contain a row
     * @param n width
     */
    public static Complex[][] parseTable(String[] s, int n) {
        Complex[][] tbl = new Complex[n][n];

        for(int row=0; (row<s.length && row!=n);row++) {    //for each row text
            String row_s = s[row];
            int cnt=0;
            String[] ss = row_s.split(" ");
            for(int i=0;i<ss.length;i++) {
                String col = ss[i];
                if(col.trim().length()!=0) {
                    tbl[row][cnt] = ComplexFormat.parseComplexTokens(ss[i]);
                    cnt++;
                }
                if(cnt==n)  //we have number of column= n
                    break;
            }
        }
        return tbl;
    }

    public static Complex[][] parseColumnTable(String[] s, int n) {
        Complex[][] tbl = new Complex[n][1];

        for(int row=0; (row<s.length && row!=n);row++) {    //for each row text
            String row_s = s[row];
            int cnt=0;
            String[] ss = row_s.split(" ");
            for(int i=0;i<ss.length;i++) {
                String col = ss[i];
                if(col.trim().length()!=0) {
                    tbl[row][cnt] = ComplexFormat.parseComplexTokens(ss[i]);
                    cnt++;
                }
                if(cnt==n)  //we have number of column= n
                    break;
            }
        }
        return tbl;
    }


    public static Complex[][] createEmptyTable(int n) {
        Complex [][] tbl;
        if(n==2) {
            String[] s_table = {"",""};
            tbl = parseColumnTable(s_table, n);
        }
        else if(n==3) { //3x1
            String[] s_table = {"","",""};
            tbl = parseColumnTable(s_table, n);
        }
        else if(n==4) { //4x1
            String[] s_table = {"","","",""};
            tbl = parseColumnTable(s_table, n);
        }
        else if(n==5) { //5x1
            String[] s_table = {"","","","",""};
            tbl = parseColumnTable(s_table, n);
        }
        else
        {
            tbl = new Complex[][]{};
        }
        return tbl;
    }
}
