package logic.minimize;

import java.util.ArrayList;
import java.util.Comparator;

//A class to represent a product term of a
//Boolean expression.
public class Implicant {
    /**
     * pattern has one character ('0', '1' or '-') per variable, most significant first; minterms
     * lists every number the term covers.
     */
    String pattern;
    ArrayList minterms;
    int onesCount;
    boolean covered;

    //initialize a new term for a minterm, padded to groupSize bits
    @SuppressWarnings("unchecked")
    public Implicant(int minterm, int groupSize){
        String	binary = Integer.toBinaryString(minterm);

        // Left-pads to groupSize. A number with more bits than groupSize keeps its full length.
        while(binary.length()<groupSize)
            binary = "0"+ binary;

        this.pattern = binary;

        this.minterms = new ArrayList();
        this.minterms.add(minterm);

        this.onesCount = this.countOnes();
    }

    //Count the number of ones in the pattern
    private int countOnes(){
        int count = 0;

        for(int i=0;i<this.pattern.length();i++)
            if(this.pattern.charAt(i) == '1')
                count++;
        return count;
    }
    //check if term differs from other term in exactly one position
    public boolean differsByOneBit(Implicant other){
        int diff = 0;
        // Assumes both patterns have the same length; '-' against '0' or '1' counts as a
        // difference.
        for(int i=0;i<this.pattern.length();i++)
            if(this.pattern.charAt(i)!=other.pattern.charAt(i))
                diff++;

        return	diff==1;
    }

    //combine with another implicant differing by one bit; null otherwise
    @SuppressWarnings("unchecked")
    public Implicant combine(Implicant other){
        //if differ by one bit
        if(!this.differsByOneBit(other))
            return null;

        Implicant newImplicant = this.copy();
        char chThis, chOther;

        //compare each bit in pattern and generate new one
        int len = this.pattern.length();
        newImplicant.pattern = "";
        for(int i=0;i<len;i++){

            //get the ith bit of another pattern
            chThis = this.pattern.charAt(i);
            chOther = other.pattern.charAt(i);

            //process for '-'
            if(chThis == chOther ) newImplicant.pattern+= String.valueOf(chThis);
            // Matching positions are kept and 0 against 1 becomes '-', e.g. 0101 and 0111 give
            // 01-1 covering [5,7].
            if(chThis=='1' && chOther=='0' || (chThis=='0'&&chOther=='1'))newImplicant.pattern += "-";
        }

        //add any other minterms to this newlist
        for(int i=0;i<other.minterms.size();i++)
            newImplicant.minterms.add(other.minterms.get(i));

        //update the number of ones
        newImplicant.onesCount = newImplicant.countOnes();
        return newImplicant;
    }

    //number of ones, used for sorting
    int onesCount(){
        return this.onesCount;
    }

    //repeat string n times
    public String repeat(char ch, int length){
        String result = "";
        if(length <= 0)
            return "";
        while(result.length()!=length)
            result += String.valueOf(ch);
        return result;
    }

    //Return formatted minterm list
    public String mintermList(){
        String minlist = ""+" [";
        for(int i=0;i<this.minterms.size();i++){
            minlist +=this.minterms.get(i);
            if(i!=this.minterms.size()-1)
                minlist+=",";
        }
        return minlist+"]";
    }

    //return in sop format
    public String toProductString(){
        //check if term contains only a 1
        String all_vars = this.repeat('-',this.pattern.length());
        // An all-dash pattern covers every input, so the term is written as the constant 1.
        if(this.pattern.equals(all_vars))
            return "1";
        String prod = "";
        char ich;
        for(int i=0;i<this.pattern.length();i++){
            ich = this.pattern.charAt(i);
            if(ich=='-') continue;
            // Position i becomes letter 'A'+i, and ' marks a complemented variable, e.g. 1-0 gives
            // AC'.
            if(ich=='1')
                prod += (char)(i+65);
            if(ich == '0')
                prod += (char)(i+65)+"'";
        }
        return prod;
    }
    //Checks whether this term contains the minterm
    public boolean containsMinterm(int minterm){
        return this.minterms.contains(minterm);
    }

    //create a deep copy of this implicant
    @SuppressWarnings("unchecked")
    public Implicant copy(){
        // The constructor arguments only build a temporary state; every field is overwritten
        // below.
        Implicant copy = new Implicant(1,this.pattern.length());
        copy.pattern = new String(this.pattern);
        copy.onesCount = this.onesCount;
        copy.covered = this.covered;

        copy.minterms  = new ArrayList();
        for(int i=0;i<this.minterms.size();i++)
            copy.minterms.add((Integer)this.minterms.get(i));
        return copy;
    }

    public String toString(){
        String str = this.pattern+", 1's="+String.valueOf(this.onesCount);
        str += " [";
        for(int i=0;i<this.minterms.size();i++){
            str+=this.minterms.get(i);
            if(i != this.minterms.size()-1)
                str+=",";
        }
        str+="]";
        return str+" "+(this.covered ? "u" : "_");
    }

    //Use a comparator to dynamically sort based on the number of 1's
    public static Comparator byOnesCount = new Comparator() {
        public int compareByOnes(Implicant a,Implicant b){
            // Counts never exceed the pattern length, so the subtraction cannot overflow.
            return a.onesCount() - b.onesCount();
        }

        @Override
        public int compare(Object a, Object b) {
            return this.compareByOnes((Implicant)a,(Implicant)b);
        }
    };

}
