/*
 * Builds a Huffman tree and code table either from a text, whose character counts become the
 * weights, or from a table of HcData entries that each give a character and its frequency. The
 * constructor fills frequencies, turns each entry into a leaf node and merges them in buildTree
 * until one root is left in nodes. buildCodes must be called next: it finds each character's path
 * from the root to fill codeTable, encodedLength and originalBits, and in text mode the encoded
 * bit string. The nodes also carry layout coordinates for drawing, and printTree renders the tree
 * as indented text.
 */
package huffman;

import com.norritec.group_digital_tool.act_huffman.byTable.HcData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HuffmanEncoder {
    /**
     * Work list of subtrees; after buildTree it holds only the root at index 0.
     */
    private final List nodes = new ArrayList(); // List of node, root is the final element
    /**
     * Insertion-ordered, so leaves are created in first-seen order and ties in weight resolve the
     * same way on every run.
     */
    private final LinkedHashMap frequencies = new LinkedHashMap();
    /**
     * Character to code string, filled only by buildCodes.
     */
    private final Map codeTable = new HashMap();
    private final String sourceText;

    private StringBuilder currentCode;
    private String encodedText;
    private int encodedLength;
    /**
     * True for the text constructor; buildCodes branches on it.
     */
    private boolean fromText;

    ArrayList table;
    private int originalBits;

    private void sortNodes() {
        //sort low weight to high
        Collections.sort(nodes, new Comparator() {
            public int compareWeight(HuffmanNode n1, HuffmanNode n2) {
                return ((Integer) n1.getWeight()).compareTo(n2.getWeight());
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareWeight((HuffmanNode) o1, (HuffmanNode) o2);
            }
        });
    }

    /**
     * Merges the two lightest subtrees until one is left; weights 5, 2, 1 become 1+2=3, then 3+5=8
     * at the root, with the lighter node always on the left. Needs at least one leaf, since an
     * empty list makes get(0) throw.
     */
    private void buildTree() {
        while (nodes.size() != 1) {

            sortNodes();

            HuffmanNode newnode = new HuffmanNode(((HuffmanNode) nodes.get(
                    0)).getWeight() + ((HuffmanNode) nodes.get(1)).getWeight());

            // Leaves start at x 60, so merging two leaves puts the parent at 60+60+60=180 and at y
            // 80+80=160.
            newnode.setLayoutX(((HuffmanNode) nodes.get(0)).getLayoutX()
                    + ((HuffmanNode) nodes.get(1)).getLayoutX() + 60);
            newnode.setLayoutY(Math.max(((HuffmanNode) nodes.get(0)).getLayoutY(),
                    ((HuffmanNode) nodes.get(1)).getLayoutY()) + 80);
            newnode.setLayoutGap(((HuffmanNode) nodes.get(0)).getLayoutX());

            newnode.setLeft(((HuffmanNode) nodes.get(0)));
            newnode.setRight(((HuffmanNode) nodes.get(1)));
            nodes.remove(0);
            nodes.remove(0);
            nodes.add(newnode);
        }
    }

    public HuffmanEncoder(ArrayList table) {
        this.sourceText = "";
        this.table = table;
        this.fromText = false;

        for (int i = 0; i < table.size(); i++) {
            HcData hc = (HcData) table.get(i);
            // A character listed twice keeps its last frequency but its first position in the map.
            frequencies.put(hc.character, hc.frequency);
        }

        for (Iterator i = frequencies.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            nodes.add(new HuffmanNode(((Integer) entry.getValue()).intValue(),
                    ((Character) entry.getKey()).charValue()));
        }
        buildTree();
    }

    public HuffmanEncoder(String s) {
        sourceText = s;
        fromText = true;

        /*
         * Initialize frequencies table
         */
        for (char c : s.toCharArray()) {
            if (frequencies.containsKey(c)) {
                // Counts each occurrence; "aab" gives a=2, b=1 in that order.
                frequencies.put(c, ((Integer) frequencies.get(c)).intValue() + 1);
            } else {
                frequencies.put(c, 1);
            }
        }

        /*
         * Initialize node list
         */
        for (Iterator i = frequencies.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            nodes.add(new HuffmanNode(((Integer) entry.getValue()).intValue(),
                    ((Character) entry.getKey()).charValue()));
        }

        buildTree();
    }

    /**
     * Search character 'ch' in the tree, and leave its code in currentCode.
     *
     * @param ch   character to be encoded
     * @param root huffman tree to be searched
     * @return Return true if found, false if not found.
     */
    private boolean searchCode(char ch, HuffmanNode root) {
        if (root.getSymbol() == ch) {
            return true;
        } else {
            if (root.getLeft() == null) {
            } else {
                currentCode.append('0');
                if (searchCode(ch, root.getLeft())) {
                    return true;
                } else {
                    currentCode.deleteCharAt(currentCode.length() - 1);
                }
            }
            if (root.getRight() == null) {
            } else {
                currentCode.append('1');

                if (searchCode(ch, root.getRight())) {
                    return true;
                } else {
                    currentCode.deleteCharAt(currentCode.length() - 1);
                }
            }
        }
        return false;
    }

    /**
     * Build Huffman Code
     */
    public void buildCodes() {
        StringBuilder res = new StringBuilder();

        if (fromText == true) {

            // A text of one distinct character takes this branch and gets the code "1" for each
            // occurrence.
            if (frequencies.size() == 1) {
                // One distinct character makes the root itself the leaf, so the search would give
                // an empty code; "1" is used so each occurrence costs one bit.
                currentCode = new StringBuilder("1");
                for (int i = 0; i < sourceText.length(); i++) {
                    res.append(currentCode);
                }
                codeTable.put(sourceText.charAt(0), currentCode.toString());
            } else {
                // Searches once per character of the text, not per distinct character. For "aab"
                // the root has b on the left and a on the right, so a="1", b="0" and the encoded
                // text is "110".
                for (char c : sourceText.toCharArray()) {
                    currentCode = new StringBuilder();
                    searchCode(c, (HuffmanNode) nodes.get(0));
                    res.append(currentCode);
                    codeTable.put(c, currentCode.toString());
                }
            }
            // Counts 8 bits per source character, so "aab" compares 24 original bits with 3
            // encoded bits.
            originalBits = sourceText.length() * 8;
            encodedLength = res.length();
            encodedText = res.toString();
        } else {
            originalBits = 0;
            encodedLength = 0;
            if (table.size() == 1) {
                Character c = ((HcData) table.get(0)).character;
                currentCode = new StringBuilder("1");
                res.append(currentCode);
                codeTable.put(c, currentCode.toString());
                originalBits += ((HcData) table.get(0)).bitSize();
                // Table mode needs no encoded text; the cost is frequency times code length, so
                // frequency 5 with code "01" adds 10 bits.
                encodedLength += ((HcData) table.get(0)).frequency *
                        currentCode.toString().length();
            } else {
                for (int i = 0; i < table.size(); i++) {
                    Character c = ((HcData) table.get(i)).character;
                    currentCode = new StringBuilder();
                    searchCode(c, (HuffmanNode) nodes.get(0));
                    res.append(currentCode);
                    codeTable.put(c, currentCode.toString());
                    originalBits += ((HcData) table.get(i)).bitSize();
                    encodedLength += ((HcData) table.get(i)).frequency *
                            currentCode.toString().length();
                }
            }
            // Only text mode produces an encoded bit string; here it stays empty.
            encodedText = "";
        }
    }

    /**
     * @return Return encoded length in bits.
     */
    public int getEncodedLength() {
        return encodedLength;
    }

    /**
     * @return Return the huffman tree root.
     */
    public HuffmanNode getRoot() {
        return (HuffmanNode) nodes.get(0);
    }

    /**
     * @return Return the size of the original text. Keep in mind that 8 bits is the unit of each
     * character.
     */
    public int getOriginalBits() {
        return originalBits;
    }

    /**
     * Get the Huffman code of the character.
     *
     * @param ch Character to be searched.
     * @return Return the Huffman code of the character. Empty string if not found.
     */
    public String getCode(Character ch) {
        // Linear scan of the table; returns "" for a character that is not coded or when
        // buildCodes has not run yet.
        for (Iterator i = codeTable.entrySet().iterator(); i.hasNext();) {
            Map.Entry m = (Map.Entry) i.next();
            if (m.getKey().equals(ch)) {
                return (String) m.getValue();
            }
        }
        return "";
    }

    /**
     * Get the characters -> frequency map
     *
     * @return LinkedHashMap mapping of character to frequency
     */
    @SuppressWarnings("unchecked")
    public LinkedHashMap<Character, Integer> getFrequencies() {
        return frequencies;
    }

    public boolean isPrintable(Character ch) {
        // Accepts codes 33 to 126, so a space (32) is shown as ASCII 32 in printTree.
        return (ch > 32 && ch < 127);
    }

    /**
     * Print out the tree into sb and to standard output.
     */
    public void printTree(StringBuilder sb, String indent, HuffmanNode node,
                          boolean last) {
        if (node != null) {
            System.out.print(indent);
            sb.append(indent);

            // Print the branches
            if (node != getRoot()) {
                System.out.print((last ? "\\---" : "!---"));
                sb.append((last ? "\\---" : "!---"));
            }

            char s = node.getSymbol();
            // Merged nodes keep symbol 0, which is how leaves and inner nodes are told apart here.
            if (s != 0) {
                System.out.println(node.getWeight() + " (" + node.getSymbol() + ")");
                if (isPrintable(node.getSymbol())) {
                    sb.append(node.getWeight() + " (" + node.getSymbol() + ")\n");
                } else {
                    sb.append(node.getWeight() + " (ASCII " + (int) (s) + ")" +
                            "\n");
                }
            } else {
                System.out.println(node.getWeight());
                sb.append(node.getWeight() + "\n");
            }
            if (node.getRight() != null || node.getLeft() != null) {
                printTree(sb, indent + (last ? "    " : "!   "), node.getRight(), false);
                printTree(sb, indent + (last ? "    " : "!   "), node.getLeft(), true);
            }
        } else {
            System.out.print(indent);
            System.out.print((last ? "\\--" : "!--"));
            System.out.println("X");
            sb.append(indent);
            sb.append((last ? "\\--" : "!--"));
            sb.append("X\n");
        }


    }

    /**
     * Print out Huffman tree in string.
     *
     * @param root Root of the Huffman tree.
     * @return Return the Huffman tree in string form.
     */
    public String treeToString(HuffmanNode root) {
        // Starts at the given root marked as last, so its children get plain-space indentation.
        StringBuilder sb = new StringBuilder();
        printTree(sb, "", root, true);
        return sb.toString();
    }
}
