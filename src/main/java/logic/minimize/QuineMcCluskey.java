package logic.minimize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Parses or takes minterms and don't cares, merges terms in combineGroups, then picks a cover with
 * CoverTable.
 */
public class QuineMcCluskey {
    ArrayList implicants;
    int errorCode;

    private int varCount;

    String  mintermsInput;
    String  dontCaresInput;

    int[] minterms;
    int[] dontCares;

    CoverTable table;

    final int ZERO_INDEX = 0;
    final int ONE_INDEX = 1;
    final int TWO_INDEX = 2;

    int maxMinterm;

    @SuppressWarnings("unchecked")
    public QuineMcCluskey(String minterms, String dontcares){
        this.mintermsInput = minterms;
        this.dontCaresInput = dontcares;
        //initial parsing
        int[] mlist = this.parseNumbers(minterms,",");
        int[] dontcareslist = this.parseNumbers(dontcares,",");

        //first do appropriate validation and sanitation
        if(hasDuplicates(mlist,dontcareslist))
            this.errorCode = 1;

        Arrays.sort(mlist);
        Arrays.sort(dontcareslist);

        this.minterms = mlist;
        this.dontCares = dontcareslist;

        //determine the maximum minterm
        this.maxMinterm = this.maxValue(mlist, dontcareslist);

        //compute number of variables needed
        this.varCount = Integer.toBinaryString(Math.max(this.maxMinterm, 0)).length();

        //build one implicant per minterm and don't care, sorted by number of ones
        this.implicants = new ArrayList();
        this.addTerms(this.implicants, mlist, this.varCount);
        this.addTerms(this.implicants, dontcareslist, this.varCount);
        Collections.sort(this.implicants, Implicant.byOnesCount);
    }

    @SuppressWarnings("unchecked")
    public QuineMcCluskey(int[] mintermslist, int[] dontCares, int varCount){
        //first do appropriate validation and sanitation
        this.mintermsInput = "";
        this.dontCaresInput = "";
        this.minterms = mintermslist;
        this.dontCares = dontCares;
        this.varCount = varCount;
        if(mintermslist.length == 0){
            this.implicants = new ArrayList();
            return;
        }

        //determine the maximum minterm
        this.maxMinterm = (int)(Math.pow(2,varCount)-1);

        //build one implicant per minterm and don't care, sorted by number of ones
        this.implicants = new ArrayList();
        this.addTerms(this.implicants, mintermslist, this.varCount);
        this.addTerms(this.implicants, dontCares, this.varCount);
        Collections.sort(this.implicants, Implicant.byOnesCount);
    }

    @SuppressWarnings("unchecked")
    private void addTerms(ArrayList addto,int [] list, int groupSize){
        for(int i=0;i<list.length;i++){
            addto.add(new Implicant(list[i],groupSize));
        }

    }

    /**
     * Detects a repeat within either list as well as a number that appears in both.
     */
    private boolean hasDuplicates(int[] in1, int[] in2){
        HashSet set = new HashSet();
        for(int i=0;i<in1.length;i++){
            if(set.contains(in1[i]))
                return true;
            else
                set.add(in1[i]);
        }
        for(int i=0;i<in2.length;i++){
            if(set.contains(in2[i]))
                return true;
            else
                set.add(in2[i]);
        }
        return false;
    }

    /**
     * Returns -1 when both arrays are empty.
     */
    private int maxValue(int [] a, int[] b){
        int maximum = -1;
        for(int i=0;i<a.length;i++){
            if(a[i]>maximum)
                maximum = a[i];
        }
        for(int i=0;i<b.length;i++){
            if(b[i]>maximum)
                maximum = b[i];
        }
        return maximum;
    }

    @SuppressWarnings("unchecked")
    private String outputFor(int num){
        String value = "0" ;
        for(int i=0;i<this.minterms.length;i++){
            if(this.minterms[i]==num){
                value = "1";
                break;
            }
        }
        // The don't-care check runs last, so a number in both lists shows as X.
        for(int i=0;i<this.dontCares.length;i++)
            if(this.dontCares[i]==num){
                value = "X";
                break;
            }

        return value;
    }

    //Organize an ArrayList of Implicant
    //into an array of ArrayLists
    // ArrayList[] Table
    // where ArrayList[x] index the ArrayList of terms with x 1's.
    @SuppressWarnings("unchecked")
    private ArrayList[] groupByOnes(ArrayList list){
        //determine the biggest bit count
        int count = ((Implicant)list.get(list.size()-1)).onesCount()+1;
        ArrayList[] table = new ArrayList[count];
        //fill each element with the list
        for(int i=0;i<table.length;i++){
            table[i] = new ArrayList();

        }
        //add to each table the corresponding implicant with i 1's
        for(int i=0;i<list.size();i++){
            table[((Implicant)list.get(i)).onesCount()].add((Implicant)list.get(i));
        }
        return table;
    }
    //implement the group based technique.
    //This involves grouping together implicants with the same number of ones
    //and comparing implicants in one group to those in an adjacent group by counting ones.
    @SuppressWarnings("unchecked")
    private ArrayList combineGroups(ArrayList in){
        System.out.println("group_mimization");
        ArrayList[] grouped = this.groupByOnes(in);
        ArrayList newkeys;
        ArrayList used;
        ArrayList covered;
        do{
            //initialize new keys and pairs
            newkeys = new ArrayList();
            covered = new ArrayList();
            used = new ArrayList();
            boolean changed = false;
            int key_next = 0;
            //first loop
            for(int key_index = 0;key_index<grouped.length-1;key_index++){
                //advance key(s)
                key_next = key_index+1;
                //compare to all the other keys following it
                for(;key_next<grouped.length;key_next++){
                    //for all keys compare them pairwise
                    ArrayList current_keys = grouped[key_index];
                    ArrayList next_keys =  grouped[key_next];

                    //process all next keys of 'current'
                    Implicant current, next;
                    for(int term1=0;term1<current_keys.size();term1++){

                        //pair with term2
                        for(int term2 = 0;term2<next_keys.size();term2++){
                            current =(Implicant) current_keys.get(term1);
                            next = (Implicant)next_keys.get(term2);

                            //get number of differences
                            current.differsByOneBit(next);
                            //combine into a new term
                            Implicant combinedImplicant = current.combine(next);
                            //The two compared implicants cannot be combined further if
                            // the combination is null
                            if(combinedImplicant==null)
                                continue;
                            else{
                                //add combinedImplicants to key if not already(no duplicates)
                                if(!used.contains(combinedImplicant.pattern)) {
                                    newkeys.add(combinedImplicant);
                                    used.add(combinedImplicant.pattern);
                                }
                                //mark current as combined if not already(no duplicates)
                                if(!covered.contains(current.pattern))
                                    covered.add(current.pattern);
                                //mark next as combined if not already (no duplicates)
                                if(!covered.contains(next.pattern))
                                    covered.add(next.pattern);
                                changed = true;
                            }
                        }//for end(inner loop)
                    } //for end(outer loop)
                } //for end2
            } // for end3
            //now add any implicants not combined with any other previously
            ArrayList tmp;
            Implicant trm;
            // Terms that were never combined carry over unchanged. They are also added to covered,
            // so a repeated pattern is kept only once.
            for(int i=0;i<grouped.length;i++){
                tmp = grouped[i];
                for(int j=0;j<tmp.size();j++){
                    //check that it hasn't been added
                    trm = (Implicant)tmp.get(j);
                    if(!covered.contains(trm.pattern)){
                        covered.add(trm.pattern);
                        newkeys.add(trm);
                    }
                }
            }

            // Re-sorting keeps groupByOnes valid, because it sizes its array from the last
            // element.
            Collections.sort(newkeys,Implicant.byOnesCount);
            grouped = this.groupByOnes(newkeys);
            //keep looping if there has been some combinations in rounds
            //or there are more than 1 groups with some terms available
            //for comparison, otherwise exit
            if(changed==false ||  !(grouped.length>1)) break;


        }while(true);
        return newkeys;
    }
    //Parse a comma separated string and return array of parsed numbers;
    //entries that fail to parse are left as 0
    private int[] parseNumbers(String input,String delim){
        input = input.trim();
        if(input.length()==0)
            return  new int[0];
        String[] split = input.split(",");
        int[] items = new int[split.length];
        for(int i=0;i<split.length;i++){
            try{
                // The array always has one slot per comma-separated piece.
                items[i] = Integer.parseInt(split[i].trim());
            }catch(Exception e){
                continue;
            }
        }
        return items;
    }
    @SuppressWarnings("unchecked")
    public ArrayList selectCover(ArrayList reduced){
        CoverTable table = new CoverTable(reduced,this.minterms,this.maxMinterm);

        table.printTable();
        // A copy is kept before solve marks rows and clears columns, so tableToString shows the
        // table as it was first built.
        this.table = table.copy();
        return table.solve();
    }
    @SuppressWarnings("unchecked")
    public void printTerms(ArrayList terms){
        StringBuilder buf = new StringBuilder();
        for(int i=0;i<terms.size();i++)
            buf.append("Term["+i+"] = "+((Implicant)terms.get(i)).toString()+"\n");
        System.out.print(buf.toString());
    }
    //build the final expression which has every term separated by +
    //empty will evaluate to 0
    @SuppressWarnings("unchecked")
    public String formatExpression(ArrayList reduced){
        // An empty selection is written as the constant 0.
        if(reduced.size()==0)
            return "0";
        String out = "";
        for(int i=0;i<reduced.size();i++){
            out += ((Implicant)reduced.get(i)).toProductString();
            if(i!=reduced.size()-1)
                out +=" + ";
        }
        return out;
    }
    public String errorMessage(){
        String[] errors = {"NO ERR","Duplicate numbers"};
        // Codes outside 0..1 give an empty string.
        if(this.errorCode>=0 && this.errorCode<2)
            return errors[this.errorCode];
        else
            return "";
    }
    public String toFunctionString(){
        String disp = "f(";
        for(int i=0;i<this.varCount;i++){
            // Variables are named from 65 ('A') upward, with A as the most significant bit.
            disp+=String.valueOf((char)(i+65));
            if(i!=this.varCount-1)disp+=",";
        }
        disp+=") = \u2211m(";
        for(int i=0;i<this.minterms.length;i++){
            disp+=this.minterms[i];
            if(i!=this.minterms.length-1) disp+=",";
        }
        disp+=")";

        disp +=" + d(";
        for(int i=0;i<this.dontCares.length;i++){
            disp+=this.dontCares[i];
            if(i!=this.dontCares.length-1) disp+=",";
        }
        disp +=")";
        return disp;
    }
    //return a string representation of the table
    public String tableToString(){

        if(this.table==null)
            return "";
        return this.table.tableToString();
    }

    public String truthTable(){
        StringBuilder buf = new StringBuilder();
        int rows = (int)Math.pow(2,this.varCount);
        buf.append(" ");
        for(int i=0;i< this.varCount;i++)
            buf.append(String.valueOf((char)(65+i))+"  ");
        buf.append("| f\n");
        buf.append("-");
        for(int i=0;i< this.varCount;i++)
            buf.append("---");
        buf.append("----\n");
        for(int r=0;r<rows;r++){
            buf.append(" ");
            String value;
            // Bits are written from the most significant down, so row 5 with 3 variables prints 1
            // 0 1.
            for(int i=this.varCount-1;i>=0;i--){
                int mask = (1 << i);
                value	= (((mask&r)==0) ? "0" : "1");
                buf.append(value+"  ");
            }
            //check if in the min or dc array to compute 0,1,x
            value = this.outputFor(r);
            buf.append("| "+value+"\n");
        }
        return buf.toString();
    }
    public boolean hasError(){
        return this.errorCode!=0;
    }
    //to reduce
    @SuppressWarnings("unchecked")
    public String minimize(){
        // With no minterms and no don't cares the result is the constant 0, and no table is built.
        if(this.implicants.size()==0)
            return "0";

        //reduce
        ArrayList reduced = this.combineGroups(this.implicants);
        this.printTerms(reduced);
        //create coverage table from the results
        ArrayList finalImplicants = this.selectCover(reduced);
        String expression = this.formatExpression(finalImplicants);
        return  expression;
    }

}
