package logic.minimize;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Locale;

/*
 * A class used by QMC to obtain a minimal expression.
 * This class is used to hold the table of minterms and implicants,
 * whether an implicant covers a minterm and a helper function to
 * check if a minterm is covered properly.
 */
public class CoverTable{
    /**
     * terms holds Implicant rows; coverage[i][j] is 1 while row i covers values[j] and that column
     * has not been cleared.
     */
    ArrayList terms;
    int[][] coverage;
    int[] values;
    int maxValue;
    //initialize an empty coverTable
    @SuppressWarnings("unchecked")
    public CoverTable(){
        this.terms = new ArrayList();
    }
    //instantiate a new cover table
    @SuppressWarnings("unchecked")
    public CoverTable(ArrayList terms, int[] values, int maxValue){
        this.terms = terms;
        this.values = values;
        this.maxValue = maxValue;

        // A row minterm that is not in values gets no column and leaves no mark.
        this.coverage = new int[terms.size()][values.length];
        //build array of coverage
        Implicant row = null;
        int index;
        for(int i=0;i<this.terms.size();i++){
            ///for each term(row) build array check each minterm(column) against it
            row = (Implicant)this.terms.get(i);
            for(int j = 0;j<row.minterms.size();j++){
                //are we on a 1 column
                index = indexIn((Integer)row.minterms.get(j),this.values);
                if(index!=-1)
                    this.coverage[i][index] = 1;
            }
        }
    }
    //Mark a row as selected implicant
    public void selectImplicant(int implicantIndex){
        //invalid row
        if(implicantIndex==-1)
            return;
        //mark the implicant as selected
        Implicant row = (Implicant)this.terms.get(implicantIndex);
        // The list returns the same object, so the set below stores back the same reference.
        row.covered = true;

        //update list
        this.terms.set(implicantIndex,row);
        //clear the columns of the minterms this implicant covers
        int columnIndex;
        for(int i=0;i<row.minterms.size();i++){
            //find the column index of minterm[i]
            columnIndex = columnOf((Integer)row.minterms.get(i));

            // Clearing the column in every row marks that minterm as done, so pickNextRow and
            // findEssentialColumn stop counting it.
            if(columnIndex!=-1){
                //clear column
                for(int j=0;j<this.terms.size();j++)
                    this.coverage[j][columnIndex] = 0;
            }
        }
    }
    //print the given cover table
    public void printTable(){
        //determine padding
        int maxChars = ((Implicant)this.terms.get(0)).pattern.length();

        // Digit count of the largest value, e.g. maxValue 15 gives (int)(1.18+1) = 2.
        int numMaxChars = (int)(Math.log10(this.maxValue)+1);

        //print column headers
        StringBuilder buf = new StringBuilder("");
        buf.append(this.spaces(maxChars+3));
        for(int i=0;i<this.values.length;i++){
            buf.append(String.format(Locale.getDefault(),"%d",this.values[i]));
            // Pads each header to numMaxChars. 0 is counted as one digit because log10(0) is
            // negative infinity. With numMaxChars 2, the value 7 gets padding 1.
            int padding = numMaxChars - (this.values[i]==0 ? 1 :(int)(Math.log10(this.values[i])+1));
            if(padding!=0)
                buf.append(this.spaces(padding));
            buf.append(" ");
        }
        System.out.println(buf.toString());
        buf = new StringBuilder("");
        buf.append(this.repeat('=',maxChars+3));

        for(int i=0;i<this.values.length;i++){
            buf.append(this.repeat('=',numMaxChars));
            buf.append("=");
        }
        System.out.println(buf.toString());
        //print each terms coverage
        for(int i=0;i<this.terms.size();i++){
            Implicant row = (Implicant)this.terms.get(i);
            //print out each implicant
            buf = new StringBuilder();
            buf.append(row.pattern);
            buf.append(this.spaces(3));

            //print out the coverage
            for(int j=0;j<this.values.length;j++){
                // Each cell is numMaxChars+1 wide, which matches the header columns.
                buf.append((this.coverage[i][j] == 1 ? "*" : " "));
                if(numMaxChars-1 != 0)
                    buf.append(this.spaces(numMaxChars-1));
                buf.append(" ");
            }

            //append minterm list
            buf.append(" "+row.mintermList());

            //append cover state
            buf.append(" "+(row.covered==true ? "U" : "_"));

            //print
            System.out.println(buf.toString());
        }
    }
    /**
     * Same layout as printTable, but returned as a string and without the cover-state marker.
     */
    public String tableToString(){
        StringBuilder buf = new StringBuilder();

        //determine padding
        int maxChars = ((Implicant)this.terms.get(0)).pattern.length();

        int numMaxChars = (int)(Math.log10(this.maxValue)+1);

        //print column headers

        buf.append(this.spaces(maxChars+3));
        for(int i=0;i<this.values.length;i++){
            buf.append(String.format(Locale.getDefault(),"%d",this.values[i]));
            int padding = numMaxChars - (this.values[i]==0 ? 1 :(int)(Math.log10(this.values[i])+1));
            if(padding!=0)
                buf.append(this.spaces(padding));
            buf.append(" ");
        }

        buf.append("\n");

        //print each row

        buf.append(this.repeat('=',maxChars+3));

        for(int i=0;i<this.values.length;i++){
            buf.append(this.repeat('=',numMaxChars));
            buf.append("=");
        }
        buf.append("\n");
        //print each terms coverage
        for(int i=0;i<this.terms.size();i++){
            Implicant row = (Implicant)this.terms.get(i);
            //print out each implicant
            buf.append(row.pattern);
            buf.append(this.spaces(3));

            //print out the coverage
            for(int j=0;j<this.values.length;j++){
                buf.append((this.coverage[i][j] == 1 ? "*" : " "));
                if(numMaxChars-1 != 0)
                    buf.append(this.spaces(numMaxChars-1));
                buf.append(" ");
            }

            //append minterm list
            buf.append(" "+row.mintermList());
            buf.append("\n");
        }
        return buf.toString();
    }
    //get the column number of a minterm
    public int columnOf(int minterm){
        for(int j=0;j<this.values.length;j++){
            if(this.values[j] == minterm)
                return j;
        }
        // Returns -1 when the minterm has no column.
        return -1;
    }
    ///check if an input value is in input array
    @SuppressWarnings("unchecked")
    public int indexIn(int input, int[] arr){

        for(int i=0;i<arr.length;i++){
            if(input == arr[i])
                return i;
        }
        return -1;
    }
    //get a rows that has the most terms left not covered
    public int pickNextRow(){
        // Rows already selected are skipped. Ties keep the earlier row, because only a strictly
        // larger count replaces the current best. Returns -1 only when every row is selected.
        int max = -1, maxCoverage = -1;
        int coverage;
        for(int i=0;i<this.terms.size();i++){
            Implicant row = (Implicant)this.terms.get(i);
            if(row.covered==true)
                continue;

            //calculate coverage
            coverage = 0;
            for(int j=0;j<this.values.length;j++){
                if(this.coverage[i][j]==1)
                    coverage++;
            }
            //check if this rows terms covered is greater than any processed previously
            if(coverage>maxCoverage){
                maxCoverage= coverage;
                max = i;
            }
        }
        return max;
    }

    //check if a row implicant a covers a minterm[value]
    public int rowCovering(int value){
        Implicant row;
        for(int i=0;i<this.terms.size();i++){
            row = (Implicant)this.terms.get(i);
            // Searches each row's own minterm list, not the coverage matrix, and returns the first
            // match.
            if(row.containsMinterm(value))
                return i;
        }

        return -1;
    }
    //find if there is a column that has only one row that covers a particular minterm
    public int findEssentialColumn(){
        int index = -1;
        for(int j=0;j<this.values.length;j++){
            int rowcount = 0;
            for(int i=0;i<this.terms.size();i++){
                if(this.coverage[i][j] == 1)
                    rowcount++;
            }
            // If several columns have exactly one row, the last one wins; -1 if none does.
            if(rowcount==1)
                index = j;
        }
        return index;
    }
    //concatenate a character length times
    public  String repeat(char ch, int len){
        String result = "";
        if(len<=0)
            return "";

        // Appends one character per pass until the length equals len.
        while(result.length()!=len){
            result+=String.valueOf(ch);
        }
        return result;
    }
    public  String spaces(int len){
        return repeat(' ',len);
    }
    //check if the table is fully covered
    public boolean isCovered(){
        //check if all the rows have been selected(covered)
        boolean all = true;
        // If every row is selected, the table counts as covered even if 1 entries remain.
        for(int i=0;i<this.terms.size();i++)
            all &= ((Implicant)this.terms.get(i)).covered;
        if(all)
            return true;
        //Check if all the one entries have been covered.
        int allCovered = 0;
        for(int i=0;i<this.terms.size();i++){
            for(int j=0;j<this.values.length;j++){
                if(this.coverage[i][j] == 1)
                    allCovered++;
            }
        }
        // Otherwise the table is covered only when no 1 is left anywhere in the matrix.
        return allCovered==0;
    }
    //create a deep copy of this cover table
    @SuppressWarnings("unchecked")
    public CoverTable copy(){
        // Rows, values and the matrix are all copied, so solving the original leaves this copy
        // unchanged.
        CoverTable copy = new CoverTable();
        for(int i=0;i<this.terms.size();i++)
            copy.terms.add(((Implicant)this.terms.get(i)).copy());
        copy.maxValue = this.maxValue;
        copy.values = new int[this.values.length];
        for(int i=0;i<this.values.length;i++){
            copy.values[i] = this.values[i];
        }
        copy.coverage = new int[this.terms.size()][this.values.length];
        for(int i=0;i<this.terms.size();i++){
            for(int j=0;j<this.values.length;j++)
                copy.coverage[i][j] = this.coverage[i][j];
        }
        return copy;
    }

    //Select the essential implicants first, then repeatedly pick the
    //implicant covering the most remaining minterms until all are covered.
    //Returns the selected implicants.
    public ArrayList solve(){
        //apply heuristic(identify essentials)
        int essentialColumn;
        boolean processed;
        // Each pass selects the only row of one essential column, which clears that column. The
        // loop ends once no column has exactly one row.
        do{
            essentialColumn = this.findEssentialColumn();
            processed=false;
            if(essentialColumn!=-1) {
                this.selectImplicant(this.rowCovering(this.values[essentialColumn]));
                processed=true;
            }

            this.printTable();
        }while(processed);

        //essentiall are selected now select implicant until all is covered
        ArrayList optimal = new ArrayList();
        Implicant row;
        // selectImplicant ignores the -1 that pickNextRow returns once every row is selected.
        while(!this.isCovered()){
            this.selectImplicant(this.pickNextRow());
            this.printTable();
        }
        // The result is every selected row, essentials included, in table order.
        for(int i=0;i<this.terms.size();i++){
            row = (Implicant)this.terms.get(i);
            if(row.covered)
                optimal.add(row);
        }
        return optimal;
    }

}
