package huffman;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SymbolCode {
  public Character symbol; //Symbol (A - Z, a, b, c. etc)
  public int frequency;
  public String code;      //Huffman code in form of 0101011010001.....

  public SymbolCode(Character symbol, int frequency, String code) {
    this.symbol = symbol;
    this.frequency = frequency;
    this.code = code;
  }

  /**
   * Sort the SymbolCode list by frequency, from 0 to n
   * @param scList list to be sorted from low to high.
   */
  public static void sortByFrequency(List scList) {

    //sort low weight to high
    Collections.sort(scList, new Comparator() {
        // Ascending by frequency; the sort is stable, so equal frequencies keep their list order.
        public int compareFrequency(SymbolCode s1, SymbolCode s2) {
          if (s1.frequency > s2.frequency) {
            return 1;
          } else if (s1.frequency == s2.frequency) {
            return 0;
          } else {
            return -1;

          }
        }

        @Override
        public int compare(Object o1, Object o2) {
          return compareFrequency((SymbolCode)o1, (SymbolCode)o2);
        }
      });
  }

  /**
   * The actural size of the symbol. size of the character + huffman code size
   * @return size in bits
   */
  public int getBitCost()
  {
        // Eight bits for the symbol itself plus one per code bit; code "0110" costs 12.
        int sz=8+this.code.length();
        return sz;
  }
}
